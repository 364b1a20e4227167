/*
 * Builds the Font resource dictionary for a set of used fonts, mapping each physical font's unique
 * name to an indirect reference to it.
 */
package lanlenor.destinations.pdf;

import java.util.Iterator;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.IHasReference;
import lanlenor.interfaces.ILogicalFont;

import xslfo.collections.GenericList;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

public class FontDictionaryFactory {

    // this class also assigns object numbers to fonts that have none yet
    public static PrimitiveDictionary make(GenericList usedFonts, RenderingContext rc) {
        PrimitiveDictionary fontDictionary = new PrimitiveDictionary();

        if (usedFonts != null) {
            if (usedFonts.size() != 0) {

                Iterator logicalfontitr = usedFonts.iterator();
                while (logicalfontitr.hasNext()) {
                    ILogicalFont logicalfont = (ILogicalFont)logicalfontitr.next();
                    PDFRenderingContext pdfrc = (PDFRenderingContext)rc;
                    IFont physical = pdfrc.getFontObject(logicalfont);

                    // Object number 0 means the font has no number yet, so it is given the next
                    // free one; this must happen before the reference is built, or the reference
                    // would point at object 0.
                    if (physical.getNumber() == 0) {
                        physical.setNumber(rc.getNext());

                    }

                    fontDictionary.addEntry(new Name(physical.getUniqueName()),
                            new IndirectReference((IHasReference)physical));
                }
            }
        }
        return fontDictionary;
    }
}
