/*
 * Describes width as a LengthPercentageAutoInherit, with a fixed id and name and a starting value
 * of "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class WidthProperty extends LengthPercentageAutoInherit
{
	public static String getPropertyName() {
		return "width";
	}

	@Override
	public short getId() {
		return 108;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "auto");
	}

	/**
	 * Ignores rc; this literal must match the one in initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WidthProperty(RenderingContext rc) {
		// Passes 0 as the base's second argument, whereas TopProperty passes 1.
		super(rc, 0);
	}

}
