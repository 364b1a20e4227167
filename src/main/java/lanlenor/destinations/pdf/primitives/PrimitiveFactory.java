/*
 * Static helpers that create plain string, Unicode string and date primitives bound to a
 * containing PDF object, which their writes pass on for encryption.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;

import xslfo.logical.PDFDocumentBase;

public class PrimitiveFactory {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private PrimitiveFactory() {

    }

    public static PrimitiveString makeString(final String text, final PDFDocumentBase doc,
            final PDFObject containingObject) {
        return new PrimitiveString(containingObject, text);
    }

    /**
     * The declared type is PrimitiveString, but the Unicode subclass is returned, so writing takes
     * the rendering context's Unicode path.
     */
    public static PrimitiveString makeStringUnicode(final String text, final PDFDocumentBase doc,
            final PDFObject containingObject) {
        return new PrimitiveStringUnicode(containingObject, text);
    }

    public static PrimitiveDate makeDate(final PDFDocumentBase doc, final PDFObject containingObject) {
        return new PrimitiveDate(containingObject);
    }
}
