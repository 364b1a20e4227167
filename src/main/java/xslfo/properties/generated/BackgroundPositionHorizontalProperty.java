/*
 * Defines "background-position-horizontal" on the LengthPercentageInherit base, passing that base
 * a second constructor argument of 0. initialise sends the percentage "0%" through setSpecified,
 * so the default is read exactly as a specified percentage would be.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class BackgroundPositionHorizontalProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "background-position-horizontal";
	}

	@Override
	public short getId() {
		return 30;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0%";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BackgroundPositionHorizontalProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
