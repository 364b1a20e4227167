/*
 * Builds a standard Type 1 font dictionary from a logical Type 1 font and fills in its Type,
 * Subtype, BaseFont and Name entries.
 */
package lanlenor.destinations.pdf.fonts;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.fonts.LogicalType1Font;

public class Type1FontCreator extends FontCreator {
    public Font create(LogicalType1Font lf) {
        Font sf = new StandardFont(lf);
        sf.addEntry(Names.TYPE, Names.FONT);
        sf.addEntry(Names.SUBTYPE, Names.TYPE1);
        sf.addEntry(Names.NAME_BASEFONT, new Name(lf.getBaseFont()));
        sf.addEntry(Names.NAME_NAME, new Name(lf.getUniqueName()));
        // The name is compared without regard to case. Symbol and ZapfDingbats get no Encoding
        // entry, every other non-null base font gets WinAnsiEncoding, and a null base font gets
        // none.
        String baseFont = sf.getBaseFont();
        if (baseFont != null) {
            baseFont = baseFont.toLowerCase();
            if (!"zapfdingbats".equals(baseFont) && !"symbol".equals(baseFont)) {
                sf.addEntry(Names.ENCODING, Names.WINANSIENCODING);
            }
        }
        return sf;
    }
}
