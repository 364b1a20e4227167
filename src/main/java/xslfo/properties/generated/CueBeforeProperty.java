/*
 * Describes the cue-before property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CueBeforeProperty extends Property
{
	public static String getPropertyName() {
		return "cue-before";
	}

	@Override
	public short getId() {
		return 10;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CueBeforeProperty(RenderingContext rc) {
		super(rc);
	}

}
