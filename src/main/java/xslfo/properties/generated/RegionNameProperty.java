/*
 * Declares the region-name property with id 194; unlike defaulted properties it has no getDefault
 * and does not override initialise.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RegionNameProperty extends Property
{
	public static String getPropertyName() {
		return "region-name";
	}

	@Override
	public short getId() {
		return 194;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RegionNameProperty(RenderingContext rc) {
		super(rc);
	}

}
