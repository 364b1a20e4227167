/*
 * Declares the ref-id property with id 226; it defines no default or initialise override, only its
 * name and id.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RefIdProperty extends Property
{
	public static String getPropertyName() {
		return "ref-id";
	}

	@Override
	public short getId() {
		return 226;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RefIdProperty(RenderingContext rc) {
		super(rc);
	}

}
