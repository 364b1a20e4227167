/*
 * Describes the play-during property with a fixed id. It overrides neither initialise nor the
 * default, so it keeps the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PlayDuringProperty extends Property
{
	public static String getPropertyName() {
		return "play-during";
	}

	@Override
	public short getId() {
		return 16;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PlayDuringProperty(RenderingContext rc) {
		super(rc);
	}

}
