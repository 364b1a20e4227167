/*
 * Describes text-altitude as a LengthPercentageInherit, with a fixed id and name and a starting
 * value of "use-font-metrics".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class TextAltitudeProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "text-altitude";
	}

	@Override
	public short getId() {
		return 216;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "use-font-metrics");
	}

	/**
	 * Ignores rc and repeats the literal from initialise, so both need editing together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "use-font-metrics";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextAltitudeProperty(RenderingContext rc) {
		// Passes 2 as the base's second argument, as TextDepthProperty also does.
		super(rc, 2);
	}

}
