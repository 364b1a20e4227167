/*
 * Writes a fixed array of objects as a bracketed PDF array.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

public class PDFArray extends Primitive {
    Object[] values;

    public PDFArray(Object[] _v) {
        values = _v;
    }

    public void writeAsPDF(RenderingContext rc) {
        rc.openSquare();
        for (int i = 0; i < values.length; i++) {
            // Null and non-writeable elements are skipped, and no separator is written between
            // elements, so adjacent values touch unless their own output separates them.
            if (values[i] instanceof IWriteable) {
                ((IWriteable) values[i]).writeAsPDF(rc);
            }
        }
        rc.closeSquare();
    }

}
