/*
 * Per-glyph record that stores its advance width, left side bearing, an offset, an optional name
 * and the Unicode code points mapped to the glyph.
 */
package lanlenor.fonts;

import xslfo.collections.GenericList;

public class GlyphMetric {
    /**
     * addUnicode appends here without checking for duplicates, so a code added twice appears
     * twice.
     */
    public GenericList _unicodeCodes = new GenericList();
    private String _name; //can be null

    public void addUnicode(int unicodeCode) {
        _unicodeCodes.add(unicodeCode);
    }

    private int _advanceWidth;
    private int _leftSideBearing;

    public int getWidth() {
        return _advanceWidth;
    }

    public void setWidth(int width) {
        this._advanceWidth = width;
    }

    public void setLSB(int lsb) {
        this._leftSideBearing = lsb;
    }

    public int getLSB() {
        return this._leftSideBearing;
    }

    public int getOffset() {
        return _offset;
    }

    public void setOffset(int offset) {
        this._offset = offset;
    }

    private int _offset;

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        // Callers always get a non-null string; "no name" stands in when no name was set.
        if (_name == null) {
            return "no name";
        }
        return _name;
    }


}
