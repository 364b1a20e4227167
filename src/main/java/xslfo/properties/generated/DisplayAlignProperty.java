/*
 * Describes the display-align property. initialise stores auto from getDefault as the specified
 * value, and getName delegates to the static getPropertyName so both kinds of lookup share one
 * name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class DisplayAlignProperty extends Property
{
	public static String getPropertyName() {
		return "display-align";
	}

	@Override
	public short getId() {
		return 94;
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

	public DisplayAlignProperty(RenderingContext rc) {
		super(rc);
	}

}
