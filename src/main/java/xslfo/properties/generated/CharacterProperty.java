/*
 * Defines the "character" property with only a name and a fixed id. It has no initialise override
 * and no default, so the initialise inherited from Property applies.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CharacterProperty extends Property
{
	public static String getPropertyName() {
		return "character";
	}

	@Override
	public short getId() {
		return 121;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CharacterProperty(RenderingContext rc) {
		super(rc);
	}

}
