/*
 * Defines the "azimuth" property with only a name and a fixed id. There is no initialise override
 * and no default here, so the initialise it inherits from Property is what runs.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class AzimuthProperty extends Property
{
	public static String getPropertyName() {
		return "azimuth";
	}

	@Override
	public short getId() {
		return 8;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public AzimuthProperty(RenderingContext rc) {
		super(rc);
	}

}
