package xslfo.utils.helpers;

/**
 * Conversions of boxed or textual values to integers.
 */
public class IntHelper
{
	private IntHelper()
	{
	}

	/**
	 * The int value of a boxed number, character or numeric string; null gives 0.
	 */
	public static int intFromObject(Object o)
	{
		if (o == null)
		{
			return 0;
		}
		if (o instanceof Number)
		{
			// intValue truncates, so 2.9 gives 2.
			return ((Number) o).intValue();
		}
		if (o instanceof Character)
		{
			// This is the character code, so '5' gives 53, not 5.
			return ((Character) o).charValue();
		}
		return intFromString(o.toString());
	}

	/**
	 * The short value of a boxed number, character or numeric string; null gives 0.
	 */
	public static short shortFromObject(Object o)
	{
		// The cast keeps the low 16 bits, so 70000 gives 4464.
		return (short) intFromObject(o);
	}

	public static int intFromString(String s)
	{
		// A leading '+' or '-' is accepted; surrounding blanks are trimmed.
		return Integer.parseInt(s.trim());
	}

	/**
	 * True if the string is an integer, optionally signed.
	 */
	public static boolean isInt(String s)
	{
		if (s == null)
		{
			return false;
		}
		try
		{
			intFromString(s);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
