/*
 * Writes a whole number, stored as a long.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class PrimitiveInteger extends Primitive {
	private long value;
	public PrimitiveInteger(final int _n) {
		value = (long )_n;
	}
	public PrimitiveInteger(final long _n) {
		value = _n;
	}
	public PrimitiveInteger(final float _n) {
		// Float input is truncated toward zero by the int cast, e.g. -2.7 becomes -2, and values
		// beyond int range clamp to its limits.
		value = (int )_n;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.write(value);
	}
}
