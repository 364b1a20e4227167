/*
 * Declares the range-maximum property with id 276, whose initialise sets the specified value to
 * the default text auto.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class RangeMaximumProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "range-maximum";
	}

	@Override
	public short getId() {
		return 276;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// The value comes from getDefault, so the static default and initialisation cannot drift
		// apart.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RangeMaximumProperty(RenderingContext rc) {
		super(rc);
	}

}
