/*
 * Defines the "case-name" property with only a name and a fixed id. It has no initialise override
 * and no default, so the initialise inherited from Property applies.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CaseNameProperty extends Property
{
	public static String getPropertyName() {
		return "case-name";
	}

	@Override
	public short getId() {
		return 156;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CaseNameProperty(RenderingContext rc) {
		super(rc);
	}

}
