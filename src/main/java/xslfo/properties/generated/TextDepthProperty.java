/*
 * Describes text-depth as a LengthPercentageInherit, with a fixed id and name and a starting value
 * of "use-font-metrics".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class TextDepthProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "text-depth";
	}

	@Override
	public short getId() {
		return 217;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "use-font-metrics");
	}

	/**
	 * Ignores rc and returns the same literal that initialise passes to setSpecified.
	 */
	public static String getDefault(RenderingContext rc) {
		return "use-font-metrics";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextDepthProperty(RenderingContext rc) {
		// Passes 2 as the second constructor argument, the same value TextAltitudeProperty passes.
		super(rc, 2);
	}

}
