/*
 * Describes the pitch property with a fixed id. It overrides neither initialise nor the default,
 * so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PitchProperty extends Property
{
	public static String getPropertyName() {
		return "pitch";
	}

	@Override
	public short getId() {
		return 14;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PitchProperty(RenderingContext rc) {
		super(rc);
	}

}
