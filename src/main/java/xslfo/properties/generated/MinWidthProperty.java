/*
 * Describes min-width as a LengthPercentageInherit property. initialise stores 0pt from
 * getDefault, and the constructor passes 0 to the base, unlike min-height, which passes 1.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class MinWidthProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "min-width";
	}

	@Override
	public short getId() {
		return 105;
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

	public MinWidthProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
