/*
 * Describes the color-profile-name property under a fixed id. It overrides neither initialise nor
 * the default, so it keeps whatever Property does for values that are never specified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ColorProfileNameProperty extends Property
{
	public static String getPropertyName() {
		return "color-profile-name";
	}

	@Override
	public short getId() {
		return 132;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ColorProfileNameProperty(RenderingContext rc) {
		super(rc);
	}

}
