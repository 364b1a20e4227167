/*
 * Describes content-height as a LengthPercentageAutoInherit property. initialise stores auto from
 * getDefault, and the constructor passes 5 to the base, where content-width passes the same value
 * but column-width passes 0.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class ContentHeightProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "content-height";
	}

	@Override
	public short getId() {
		return 98;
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

	public ContentHeightProperty(RenderingContext rc) {
		super(rc, 5);
	}

}
