/*
 * Writes an int array as a bracketed, space-separated PDF array, built either from given values or
 * from a bounding box turned into corner coordinates.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.BBoxInt;

import xslfo.renderer.RenderingContext;

public class PrimitiveArrayOfInts extends Primitive {
    private int[] values;

    public PrimitiveArrayOfInts(final int[] v) {
        this.values = v;
    }

    /**
     * Orders a box as lower-left x, lower-left y, upper-right x, upper-right y; e.g. llx 10, lly
     * 20, width 100 and height 50 give [10 20 110 70].
     */
    public PrimitiveArrayOfInts(final BBoxInt box) {
        this.values = new int[4];
        this.values[0] = box.llx;
        this.values[1] = box.lly;
        this.values[2] = box.llx + box.getWidth();
        this.values[3] = box.lly + box.getHeight();
    }

    public void writeAsPDF(final RenderingContext rc) {
        rc.openSquare();
        for (int i = 0; i < this.values.length; i++) {
            if (i > 0) {
                rc.space();
            }
            // The break comes after the space and before the value, so the space ends the previous
            // line and the first line holds 16 values.
            if (i != 0) {
                // new line after every 16 values
                if (i % 16 == 0) {
                    rc.cr();
                }
            }
            rc.write(this.values[i]);
        }
        rc.closeSquare();
    }

    public void setValues(final int[] _new) {
        this.values = _new;
    }

    public int[] getValues() {
        return this.values;
    }
}
