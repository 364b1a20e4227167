/*
 * Declares the range-minimum property with id 275; initialise gives setSpecified the text auto
 * returned by getDefault.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class RangeMinimumProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "range-minimum";
	}

	@Override
	public short getId() {
		return 275;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// Going through getDefault keeps this value and the static default the same if either
		// changes.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RangeMinimumProperty(RenderingContext rc) {
		super(rc);
	}

}
