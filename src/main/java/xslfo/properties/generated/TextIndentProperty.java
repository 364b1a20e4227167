/*
 * Describes text-indent as a LengthPercentageInherit, with a fixed id and name and a starting
 * value of "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class TextIndentProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "text-indent";
	}

	@Override
	public short getId() {
		return 118;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "0pt");
	}

	/**
	 * Ignores rc; this literal must match the one in initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextIndentProperty(RenderingContext rc) {
		// Passes 0 as the base's second argument, unlike the 2 used by text-altitude and
		// text-depth.
		super(rc, 0);
	}

}
