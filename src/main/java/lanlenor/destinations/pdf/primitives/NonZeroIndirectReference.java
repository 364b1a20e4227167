/*
 * Writes an object number as an indirect reference with generation zero followed by a space, e.g.
 * 5 0 R.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class NonZeroIndirectReference extends Primitive {
    private int _number;
    public NonZeroIndirectReference(final int n) {
        _number = n;
    }
    public void writeAsPDF(RenderingContext rc) {
        rc.write(_number);
        rc.write(" 0 R ");
    }
}
