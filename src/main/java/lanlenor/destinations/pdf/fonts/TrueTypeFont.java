/*
 * Base for TrueType font dictionaries. The constructor marks the dictionary with the TrueType
 * subtype and creates a new font descriptor. The setters write the base font and encoding into the
 * dictionary, and the base font is also kept in a field for getBaseFont. Cloning gives each copy
 * its own descriptor and a FontDescriptor entry that points at it.
 */
package lanlenor.destinations.pdf.fonts;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.LogicalFont;

public abstract class TrueTypeFont extends KernedFont implements Cloneable {
    private FontDescriptor descriptor;

    public FontDescriptor getDescriptor() {
        return descriptor;
    }

    protected TrueTypeFont(LogicalFont lf) {
        super(lf);
        descriptor = new FontDescriptor();
        this.addEntry(Names.SUBTYPE, Names.NAME_TRUETYPE);
    }

    private String baseFont;

    public void setBaseFont(String baseFont) {
        this.addEntry(Names.NAME_BASEFONT, new Name(baseFont));
        this.baseFont = baseFont;
    }

    public String getBaseFont() {
        return this.baseFont;
    }

    public void setEncoding(Name encoding) {
        this.addEntry(Names.ENCODING, encoding);
    }

    @Override
    public Object clone() {
        TrueTypeFont theClone = null;
        try {
            theClone = (TrueTypeFont) super.clone();
            // The clone gets its own copy of the descriptor. The FontDescriptor entry is added
            // again so that the cloned dictionary refers to this copy and not to the descriptor of
            // the original.
            theClone.descriptor = (FontDescriptor) descriptor.clone();
            theClone.addEntry(Names.NAME_FONTDESCRIPTOR, new IndirectReference(theClone.descriptor));
        } catch (Exception ex) {
            throw new LANLENORException(ex);
        }
        return theClone;
    }
}
