/*
 * Two shared instances stand for the PDF keywords true and false, and the private constructor
 * leaves them as the only instances.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

public class PrimitiveBoolean extends Primitive
{
	private boolean value_;

	private PrimitiveBoolean(final boolean v)
	{
		value_ = v;		   
	}
	public static final PrimitiveBoolean True = new PrimitiveBoolean(true);
	public static final PrimitiveBoolean False = new PrimitiveBoolean(false);

	public void writeAsPDF(final RenderingContext rc)
	{
		if (value_) {
			rc.write("true");
		} else {
			rc.write("false");
		}
	}
}
