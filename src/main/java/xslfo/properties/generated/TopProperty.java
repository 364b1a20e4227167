/*
 * Describes top as a LengthPercentageAutoInherit, with a fixed id and name and a starting value of
 * "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class TopProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "top";
	}

	@Override
	public short getId() {
		return 4;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "auto");
	}

	/**
	 * Ignores rc; this returns the literal initialise passes, so keep the two matched.
	 */
	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TopProperty(RenderingContext rc) {
		// Passes 1 as the base's second argument, whereas WidthProperty passes 0 to the same base.
		super(rc, 1);
	}

}
