/*
 * Describes the pause-before property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PauseBeforeProperty extends Property
{
	public static String getPropertyName() {
		return "pause-before";
	}

	@Override
	public short getId() {
		return 13;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PauseBeforeProperty(RenderingContext rc) {
		super(rc);
	}

}
