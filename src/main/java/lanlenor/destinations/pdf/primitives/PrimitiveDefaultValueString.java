package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.TextObject;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.renderer.RenderingContext;

/**
 * Differs from PrimitiveString only in the line-break rewrite after escaping.
 */
public class PrimitiveDefaultValueString extends PrimitiveString {

    public PrimitiveDefaultValueString(final PDFObject container, final String u) {
        super(container, u);
    }

    @Override
    public void writeAsPDF(final RenderingContext rc) {
        if (_contents != null) {
            // preprocess contents by escaping everything. this precaution is necessary because
            // the resulting string will be encrypted by the final stage.
            final TextObject textObject = new TextObject(12.0F, XSLFOFontFactory.getFallback(), 0);
            textObject.escapeTextInPlace(_contents);
            // Runs after escaping and replaces each backslash, backslash, n sequence in the
            // escaped text with backslash, r.
            _contents.Replace("\\\\n", "\\r");
            rc.writePotentiallyEncryptedString(this.getContainingObject(), _contents);
        }
    }

}
