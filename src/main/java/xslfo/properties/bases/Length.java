/*
 * Sorts a length value in order: a length with units or zero, a bare number, an expression, and
 * otherwise a keyword.
 */
package xslfo.properties.bases;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A property whose value is a length (or an expression giving one).
 */
public abstract class Length extends Property
{
	public Length(RenderingContext rc)
	{
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified == null)
		{
			super.setSpecified(rc, specified);
			return;
		}
		specified = specified.trim();
		if (LengthPercentage.setIfLength(this, specified))
		{
			return;
		}
		// A non-zero number without units, such as 12, gives a warning and is stored as 12pt; zero
		// has already matched as a length.
		if (LengthPercentage.isNumber(specified))
		{
			String value = LengthPercentage.stripPlus(specified);
			warnBadAttribute(specified, value + "pt");
			set(15, value);
			return;
		}
		// Text of letters and hyphens only, such as auto, is not an expression and is kept as
		// given.
		if (LengthPercentage.setIfExpression(this, specified))
		{
			return;
		}
		set(4, specified);
	}
}
