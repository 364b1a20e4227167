package xslfo.utils;

/**
 * Converts numbers (page numbers) to upper case roman numerals.
 */
public class RomanNumerals
{
	/**
	 * The values run largest first and include the subtractive pairs, so the greedy loop gives the
	 * usual form: 1994 is M CM XC IV.
	 */
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] SYMBOLS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

	private RomanNumerals()
	{
	}

	/**
	 * The number in upper case roman numerals, e.g. 14 gives "XIV";
	 * numbers below 1, which have no roman form, are given in decimal.
	 */
	public static String convert(int number)
	{
		// Applies to 0 and negative numbers.
		if (number < 1)
		{
			return Integer.toString(number);
		}
		StringBuffer buff = new StringBuffer();
		int remaining = number;
		for (int i = 0; i < VALUES.length; i++)
		{
			// There is no upper bound, so 4000 gives "MMMM".
			while (remaining >= VALUES[i])
			{
				buff.append(SYMBOLS[i]);
				remaining -= VALUES[i];
			}
		}
		return buff.toString();
	}
}
