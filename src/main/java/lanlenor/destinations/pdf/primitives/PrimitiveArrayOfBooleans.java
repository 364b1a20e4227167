/*
 * Writes a boolean array as a bracketed PDF array of true and false keywords separated by single
 * spaces, e.g. [true false]. setValues swaps in the array that the next write uses.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class PrimitiveArrayOfBooleans extends Primitive
{
	private boolean[] values;

	public PrimitiveArrayOfBooleans(final boolean[] _v)
	{
		values = _v;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.openSquare();
		for (int i=0; i < values.length; i++) {
			if (i > 0) {
				rc.space();
			}
			if (values[i]) {
				rc.write("true");
			} else {
				rc.write("false");
			}
		}
		rc.closeSquare();
	}
	public void setValues(final boolean[] _new) {
		values = _new;
	}
	public boolean[] getValues() {
		return values;
	}
}
