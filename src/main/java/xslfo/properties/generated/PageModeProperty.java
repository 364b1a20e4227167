/*
 * Describes the page-mode property. initialise stores none from getDefault as the specified value,
 * and getName delegates to the static getPropertyName so both kinds of lookup share one name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PageModeProperty extends Property
{
	public static String getPropertyName() {
		return "page-mode";
	}

	@Override
	public short getId() {
		return 267;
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

	public PageModeProperty(RenderingContext rc) {
		super(rc);
	}

}
