/*
 * Stores a number as a float and writes it through the rendering context; the double constructor
 * narrows its value, so precision beyond float is lost.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class PrimitiveFloat extends Primitive {
	private float value;
	public PrimitiveFloat(final float n) {
		value = n;
	}
	public PrimitiveFloat(final double n) {
		value = (float )n;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.write(value);
	}
}
