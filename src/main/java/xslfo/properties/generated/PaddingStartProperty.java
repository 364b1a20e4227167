/*
 * Describes padding-start as a LengthPercentageConditionalProperty. initialise stores 0pt from
 * getDefault as the specified value, and the compound base splits it into its parts; this class
 * matches the other padding sides except for name and id.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.LengthPercentageConditionalProperty;
import xslfo.renderer.RenderingContext;

public class PaddingStartProperty extends LengthPercentageConditionalProperty
{
	public static String getPropertyName() {
		return "padding-start";
	}

	@Override
	public short getId() {
		return 58;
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

	public PaddingStartProperty(RenderingContext rc) {
		super(rc);
	}

}
