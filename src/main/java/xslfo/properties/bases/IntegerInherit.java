/*
 * Stores a signed whole number with any leading plus removed, and any other text, trimmed, or
 * null, unchanged under a separate type.
 */
package xslfo.properties.bases;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A property whose value is an integer, 'inherit' or a keyword such as 'auto'.
 */
public abstract class IntegerInherit extends Property
{
	public IntegerInherit(RenderingContext rc)
	{
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			specified = specified.trim();
			if (isInteger(specified))
			{
				set(2, LengthPercentage.stripPlus(specified));
				return;
			}
		}
		set(4, specified);
	}

	/**
	 * Needs an optional sign followed by at least one digit: "+12" and "-3" pass, while "", "+"
	 * and "1.5" fail.
	 */
	private static boolean isInteger(String s)
	{
		int i = 0;
		if (s.length() > 0 && (s.charAt(0) == '+' || s.charAt(0) == '-'))
		{
			i++;
		}
		if (i == s.length())
		{
			return false;
		}
		for (; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c < '0' || c > '9')
			{
				return false;
			}
		}
		return true;
	}
}
