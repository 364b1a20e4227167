/*
 * Describes the creator property. initialise stores whatever getDefault returns as the specified
 * value, and getName delegates to the static getPropertyName so both kinds of lookup share one
 * name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CreatorProperty extends Property
{
	public static String getPropertyName() {
		return "creator";
	}

	@Override
	public short getId() {
		return 266;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CreatorProperty(RenderingContext rc) {
		super(rc);
	}

}
