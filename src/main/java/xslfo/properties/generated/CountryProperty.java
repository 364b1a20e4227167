/*
 * Describes the country property. initialise stores none from getDefault as the specified value,
 * and getName delegates to the static getPropertyName so callers with or without an instance get
 * one name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CountryProperty extends Property
{
	public static String getPropertyName() {
		return "country";
	}

	@Override
	public short getId() {
		return 72;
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

	public CountryProperty(RenderingContext rc) {
		super(rc);
	}

}
