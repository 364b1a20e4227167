package xslfo.properties.bases;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Len;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A property whose value is a length or a percentage. A length keeps its
 * unit as the property type (pt, mm, cm, in, pc, px, em), a percentage is
 * resolved against what _percentRefersTo names, an expression is kept to be
 * evaluated when the value is asked for, and a keyword is kept as a string.
 */
public abstract class LengthPercentage extends Property
{
	private static final String[] UNITS = { "pt", "mm", "cm", "in", "pc", "px", "em" };
	/**
	 * Parallel to UNITS: UNITS[i] is stored as type UNIT_TYPES[i].
	 */
	private static final int[] UNIT_TYPES = { 15, 17, 13, 10, 11, 12, 14 };

	public LengthPercentage(RenderingContext rc)
	{
		super(rc);
	}

	public LengthPercentage(RenderingContext rc, int refersTo)
	{
		super(rc);
		setRefersTo(refersTo);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified == null)
		{
			super.setSpecified(rc, specified);
			return;
		}
		specified = specified.trim();
		// Order matters: length, percentage, bare number, expression; anything left, such as auto
		// or inherit, is kept as a string.
		if (setIfLength(this, specified))
		{
			return;
		}
		if (setIfPercentage(this, specified))
		{
			return;
		}
		if (setIfUnitlessNumber(specified))
		{
			return;
		}
		if (setIfExpression(this, specified))
		{
			return;
		}
		set(4, specified);
	}

	/**If the value is a number without units, warns and takes it as points
	 */
	protected boolean setIfUnitlessNumber(String specified)
	{
		// "+12" warns and becomes 12pt; from setSpecified a zero never reaches here, setIfLength
		// takes it silently.
		if (!isNumber(specified))
		{
			return false;
		}
		String value = stripPlus(specified);
		warnBadAttribute(specified, value + "pt");
		set(15, value);
		return true;
	}

	/**Sets the property to the value if it is a length (a number followed by
	 * one of pt, mm, cm, in, pc, px, em, or a number equal to zero)
	 * @return true if the value was a length
	 */
	public static boolean setIfLength(Property prop, String specified)
	{
		if (specified == null)
		{
			return false;
		}
		specified = specified.trim();
		for (int i = 0; i < UNITS.length; i++)
		{
			// The first matching suffix decides: "3 pt" is not a number before "pt", so it is no
			// length and no other unit is tried.
			if (specified.endsWith(UNITS[i]))
			{
				String number = specified.substring(0, specified.length() - UNITS[i].length());
				if (isNumber(number))
				{
					prop.set(UNIT_TYPES[i], stripPlus(number));
					return true;
				}
				return false;
			}
		}
		// A unitless zero such as "0" or "-0.0" is a length in points.
		if (isNumber(specified) && isZero(specified))
		{
			prop.set(15, stripPlus(specified));
			return true;
		}
		return false;
	}

	/**Sets the property to the value if it is a percentage
	 * @return true if the value was a percentage
	 */
	public static boolean setIfPercentage(Property prop, String specified)
	{
		if (specified == null)
		{
			return false;
		}
		specified = specified.trim();
		if (!specified.endsWith("%"))
		{
			return false;
		}
		String number = specified.substring(0, specified.length() - 1);
		if (!isNumber(number))
		{
			return false;
		}
		prop.set(8, stripPlus(number));
		return true;
	}

	/**Marks the value as an expression to be evaluated later if it is
	 * neither a number nor a single keyword
	 * @return true if the value was an expression
	 */
	public static boolean setIfExpression(Property prop, String specified)
	{
		// Letters-and-hyphens keywords are left to the caller; "2pt + 3pt" is an expression.
		if (specified == null || specified.length() == 0)
		{
			return false;
		}
		if (isKeyword(specified))
		{
			return false;
		}
		prop.set(5, specified);
		return true;
	}

	/**What a percentage inside an expression is taken of
	 */
	public Len getPercentageOf(ObjectWithAttributes container)
	{
		switch (_percentRefersTo)
		{
			case 0:
				return getPercentageOfWidthOfParent(container);
			case 1:
				return getPercentageOfHeightOfParent(container);
			case 2:
				return getPercentageOfFontSizeOfThis(container);
			default:
				return super.getPercentageOf(container);
		}
	}

	/**[+-]digits[.digits] or [+-].digits
	 */
	protected static boolean isNumber(String s)
	{
		int length = s.length();
		int i = 0;
		if (length > 0 && (s.charAt(0) == '+' || s.charAt(0) == '-'))
		{
			i++;
		}
		// Needs a digit and at most one point: "", "+" and "." fail, "1." and ".5" pass.
		boolean digits = false;
		boolean point = false;
		for (; i < length; i++)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				digits = true;
			}
			else if (c == '.' && !point)
			{
				point = true;
			}
			else
			{
				return false;
			}
		}
		return digits;
	}

	/**
	 * Only checks for a nonzero digit; signs, the point and other characters pass, so call it
	 * after isNumber.
	 */
	private static boolean isZero(String number)
	{
		for (int i = 0; i < number.length(); i++)
		{
			char c = number.charAt(i);
			if (c >= '1' && c <= '9')
			{
				return false;
			}
		}
		return true;
	}

	/**a keyword such as auto, inherit or use-font-metrics: letters and hyphens only
	 */
	private static boolean isKeyword(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (!Character.isLetter(c) && c != '-')
			{
				return false;
			}
		}
		return true;
	}

	protected static String stripPlus(String number)
	{
		// Only a leading plus goes; "-5" keeps its sign.
		if (number.startsWith("+"))
		{
			return number.substring(1);
		}
		return number;
	}
}
