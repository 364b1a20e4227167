/*
 * Describes column-width as a LengthPercentageAutoInherit property. initialise stores auto from
 * getDefault, and the base class is the one that accepts auto next to lengths; the constructor
 * passes 0 to that base.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class ColumnWidthProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "column-width";
	}

	@Override
	public short getId() {
		return 203;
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

	public ColumnWidthProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
