/*
 * Describes the content-type property directly on Property. initialise stores auto from getDefault
 * as the specified value, and getName returns the static property name so both kinds of lookup
 * agree.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ContentTypeProperty extends Property
{
	public static String getPropertyName() {
		return "content-type";
	}

	@Override
	public short getId() {
		return 220;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ContentTypeProperty(RenderingContext rc) {
		super(rc);
	}

}
