/*
 * Describes the cue-after property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CueAfterProperty extends Property
{
	public static String getPropertyName() {
		return "cue-after";
	}

	@Override
	public short getId() {
		return 9;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CueAfterProperty(RenderingContext rc) {
		super(rc);
	}

}
