package xslfo.utils.helpers;

/**
 * Conversions to boolean.
 */
public class BooleanHelper
{
	private BooleanHelper()
	{
	}

	/**
	 * The value of a Boolean, or true for the string "true" (any case).
	 */
	public static boolean boolFromObject(Object o)
	{
		if (o instanceof Boolean)
		{
			return ((Boolean) o).booleanValue();
		}
		// Any other object goes by its trimmed string, so " TRUE " is true and "yes" is false.
		// null throws.
		return "true".equalsIgnoreCase(o.toString().trim());
	}
}
