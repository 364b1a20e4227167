/*
 * Defines the "case-title" property with only a name and a fixed id. It has no initialise override
 * and no default, so the initialise inherited from Property applies.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CaseTitleProperty extends Property
{
	public static String getPropertyName() {
		return "case-title";
	}

	@Override
	public short getId() {
		return 157;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CaseTitleProperty(RenderingContext rc) {
		super(rc);
	}

}
