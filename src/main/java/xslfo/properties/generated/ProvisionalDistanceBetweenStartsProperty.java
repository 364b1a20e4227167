/*
 * Describes provisional-distance-between-starts as a LengthPercentageInherit property. initialise
 * stores 24.0pt from getDefault as the specified value, and the constructor passes 0 to the base,
 * as column-gap and min-width do.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class ProvisionalDistanceBetweenStartsProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "provisional-distance-between-starts";
	}

	@Override
	public short getId() {
		return 225;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "24.0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ProvisionalDistanceBetweenStartsProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
