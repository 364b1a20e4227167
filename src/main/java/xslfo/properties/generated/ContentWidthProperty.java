/*
 * Describes content-width as a LengthPercentageAutoInherit property. initialise stores auto from
 * getDefault, and the constructor passes 5 to the base, the same argument that content-height
 * uses.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class ContentWidthProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "content-width";
	}

	@Override
	public short getId() {
		return 99;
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

	public ContentWidthProperty(RenderingContext rc) {
		super(rc, 5);
	}

}
