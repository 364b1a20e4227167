package lanlenor.fonts;

import xslfo.collections.GenericMap;

/**
 * A logical font that holds kerning pairs: the horizontal adjustment, in
 * thousandths of the font size, between a character and the one after it.
 */
public abstract class LogicalKernedFont extends LogicalFont {
    private GenericMap _kerning = new GenericMap();

    private static int pairKey(char first, char second) {
        // One int per ordered pair: 'A' (0x41) then 'V' (0x56) gives 0x00410056, so (A,V) and
        // (V,A) stay apart.
        return (first << 16) | second;
    }

    public void setKerningX(char first, char second, int adjustment) {
        // A zero adjustment removes the pair rather than storing 0; getKerningX returns 0 for it
        // either way.
        if (adjustment == 0) {
            _kerning.remove(new Integer(pairKey(first, second)));
        } else {
            _kerning.put(pairKey(first, second), adjustment);
        }
    }

    public int getKerningX(char charAsUnicode, char charNextAsUnicode) {
        Object adjustment = _kerning.get(pairKey(charAsUnicode, charNextAsUnicode));
        if (adjustment == null) {
            return 0;
        }
        return ((Integer) adjustment).intValue();
    }
}
