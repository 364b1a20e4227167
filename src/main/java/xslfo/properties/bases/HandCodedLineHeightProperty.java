package xslfo.properties.bases;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

/**
 * The line height, a space whose components hold the resolved value:
 * 'normal' is 1.2 times the font size, a number is that many times the font
 * size (of the object the value is asked for, as a number is inherited as
 * such), otherwise a length, a percentage of the font size or 'inherit'.
 */
public abstract class HandCodedLineHeightProperty extends Space
{
	public HandCodedLineHeightProperty(RenderingContext rc, int refersTo)
	{
		super(rc, refersTo);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			specified = specified.trim();
			// The components get 1.2em; the base keeps "normal" as the specified text.
			if ("normal".equals(specified))
			{
				super.setSpecified(rc, "1.2em");
				setSpecifiedInBaseOnly(specified);
				return;
			}
			// A bare number n becomes n em, e.g. 1.5 becomes 1.5em; the base keeps "1.5" so a
			// child recomputes it from its own font size.
			if (LengthPercentage.isNumber(specified))
			{
				super.setSpecified(rc, LengthPercentage.stripPlus(specified) + "em");
				setSpecifiedInBaseOnly(specified);
				return;
			}
		}
		super.setSpecified(rc, specified);
	}
}
