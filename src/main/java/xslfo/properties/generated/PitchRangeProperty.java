/*
 * Describes the pitch-range property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PitchRangeProperty extends Property
{
	public static String getPropertyName() {
		return "pitch-range";
	}

	@Override
	public short getId() {
		return 15;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PitchRangeProperty(RenderingContext rc) {
		super(rc);
	}

}
