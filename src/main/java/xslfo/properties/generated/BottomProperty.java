/*
 * Defines the "bottom" property on the LengthPercentageAutoInherit base, passing that base a
 * second constructor argument of 1. initialise stores the keyword "auto" through setSpecified, as
 * it would any specified value.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class BottomProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "bottom";
	}

	@Override
	public short getId() {
		return 6;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BottomProperty(RenderingContext rc) {
		super(rc, 1);
	}

}
