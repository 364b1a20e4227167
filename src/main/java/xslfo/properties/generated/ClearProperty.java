/*
 * Defines the "clear" property as a plain Property holding a keyword. initialise stores the
 * default "none" through setSpecified, the same way any specified string is stored.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ClearProperty extends Property
{
	public static String getPropertyName() {
		return "clear";
	}

	@Override
	public short getId() {
		return 134;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "none";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ClearProperty(RenderingContext rc) {
		super(rc);
	}

}
