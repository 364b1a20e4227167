/*
 * Lets a bare primitive stand as a numbered PDF object: on writing, the primitive's output is
 * framed between open-object and close-object markers and followed by a line break.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;

import xslfo.renderer.RenderingContext;

/**
 * This class can be used to transform any <tt>Primitive</tt> instance into
 * a <tt>PDFObject</tt>.
 */
public class PrimitiveWrapper extends PDFObject implements Cloneable {
    private Primitive primitive;

    public PrimitiveWrapper(final Primitive p) {
        super(0);
        this.primitive = p;
    }

    public void writeAsPDF(final RenderingContext rc) {
        // The object number is read at write time, so a number assigned after construction is the
        // one written.
        rc.openObject(this.getNumber());
        // A null primitive still yields an empty object frame.
        if (this.primitive != null) {
            this.primitive.writeAsPDF(rc);
        }
        rc.cr();
        rc.closeObject();
    }

    public Object clone() {
        return super.clone();
    }
}
