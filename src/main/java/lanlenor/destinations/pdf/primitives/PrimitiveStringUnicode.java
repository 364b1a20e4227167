/*
 * String primitive that skips the escaping done by its parent and hands the stored text to the
 * rendering context's Unicode write, which may encrypt it for the containing object.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.TextObject;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.renderer.RenderingContext;

public class PrimitiveStringUnicode extends PrimitiveString {
    public PrimitiveStringUnicode(final PDFObject containeringFO, final String u) {
        super(containeringFO, u);
    }

    public void writeAsPDF(final RenderingContext rc) {
        if (_contents != null) {
            new TextObject(12.0F, XSLFOFontFactory.getFallback(), 0);
            // this call will handle unicode versions of strings
            rc.writePotentiallyEncryptedStringAsUnicode(this.getContainingObject(), this._contents);
        }
    }
}
