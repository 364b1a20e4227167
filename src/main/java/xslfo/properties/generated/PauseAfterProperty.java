/*
 * Describes the pause-after property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PauseAfterProperty extends Property
{
	public static String getPropertyName() {
		return "pause-after";
	}

	@Override
	public short getId() {
		return 12;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PauseAfterProperty(RenderingContext rc) {
		super(rc);
	}

}
