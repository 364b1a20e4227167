/*
 * Declares the range-optimum property with id 277, starting from the default text auto when
 * initialise runs.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class RangeOptimumProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "range-optimum";
	}

	@Override
	public short getId() {
		return 277;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// Uses getDefault rather than a literal so the initial value and the published default
		// stay identical.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RangeOptimumProperty(RenderingContext rc) {
		super(rc);
	}

}
