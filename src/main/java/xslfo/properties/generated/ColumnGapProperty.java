/*
 * Describes column-gap as a LengthPercentageInherit property. initialise stores 12.0pt from
 * getDefault as the specified value, and the constructor passes 0 to the base constructor, which
 * decides what that argument does.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class ColumnGapProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "column-gap";
	}

	@Override
	public short getId() {
		return 180;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "12.0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ColumnGapProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
