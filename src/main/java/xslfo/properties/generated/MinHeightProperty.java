/*
 * Describes min-height as a LengthPercentageInherit property. initialise stores 0pt from
 * getDefault, and the constructor passes 1 to the base, where min-width passes 0, so the two
 * differ only in that argument and name.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class MinHeightProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "min-height";
	}

	@Override
	public short getId() {
		return 104;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public MinHeightProperty(RenderingContext rc) {
		super(rc, 1);
	}

}
