/*
 * Describes the page-position property. initialise stores any from getDefault as the specified
 * value, and getName delegates to the static getPropertyName so both kinds of lookup share one
 * name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PagePositionProperty extends Property
{
	public static String getPropertyName() {
		return "page-position";
	}

	@Override
	public short getId() {
		return 191;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "any";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PagePositionProperty(RenderingContext rc) {
		super(rc);
	}

}
