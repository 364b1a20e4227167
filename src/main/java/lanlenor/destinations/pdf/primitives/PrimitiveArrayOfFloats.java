/*
 * Writes a float array as a bracketed, space-separated PDF array, and leaves number formatting to
 * the rendering context's float write.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class PrimitiveArrayOfFloats extends Primitive
{
	private float[] values;

	public PrimitiveArrayOfFloats(final float[] _v)
	{
		values = _v;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.openSquare();
		for(int i=0; i < values.length; i++)
		{
			if (i > 0) { rc.space();
			}
			rc.write(values[i]);
		}
		rc.closeSquare();
	}
	/**
	 * Replaces the array by reference, and the next write uses the new values.
	 */
	public void setValues(final float[] _new) {
		values = _new;
	}
	public float[] getValues() {
		return values;
	}
}
