package xslfo.utils.helpers;

/**
 * Conversions to double, using the invariant number format ('.' as decimal separator).
 */
public class DoubleHelper
{
	private DoubleHelper()
	{
	}

	public static double Parse(String s)
	{
		// Parsing ignores the locale and also accepts exponents such as "1e3", as well as "NaN".
		return Double.parseDouble(s.trim());
	}

	/**
	 * The double value of a boxed number or numeric string.
	 */
	public static double doubleFromObject(Object o)
	{
		if (o instanceof Number)
		{
			return ((Number) o).doubleValue();
		}
		return Parse(o.toString());
	}
}
