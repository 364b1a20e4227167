package system;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import system.globalization.NumberFormatInfo;

/**
 * Conversions between numbers and their text forms, following the .NET
 * rules: numbers are read with optional surrounding white space and a
 * leading sign, and written in the general ("G") format, which has no
 * trailing zeros and uses an exponent only for very large or small values.
 */
public class Convert
{
	/** Significant digits written for a float. */
	private static final int FLOAT_DIGITS = 7;
	/** Significant digits written for a double. */
	private static final int DOUBLE_DIGITS = 15;

	/**
	 * Reads a decimal integer; null gives 0.
	 */
	public static int ToInt32(String value)
	{
		// Surrounding white space is trimmed and a sign is accepted; anything else throws
		// NumberFormatException.
		if (value == null)
			return 0;
		return Integer.parseInt(value.trim());
	}

	/**
	 * Reads a decimal integer in the given number format.
	 */
	public static int ToInt32(String value, NumberFormatInfo format)
	{
		if (value == null)
			return 0;
		String s = value.trim();
		// A negative sign other than '-' is replaced so Integer.parseInt can read it, and '-'
		// itself is still accepted.
		if (!format.NegativeSign.equals("-") && s.startsWith(format.NegativeSign))
			s = "-" + s.substring(format.NegativeSign.length());
		return Integer.parseInt(s);
	}

	/**
	 * Reads an integer written in base 2, 8, 10 or 16. In bases other than
	 * 10 the digits are the 32 bits of the value, so "ffffffff" is -1.
	 */
	public static int ToInt32(String value, int fromBase)
	{
		if (value == null)
			return 0;
		// Base 10 is parsed without trimming, so " 12" throws here.
		if (fromBase == 10)
			return Integer.parseInt(value);
		String s = value;
		if (fromBase == 16 && (s.startsWith("0x") || s.startsWith("0X")))
			s = s.substring(2);
		// The value is parsed as a long so all 32 bits fit: "ffffffff" is 4294967295, then cast to
		// -1. More than 32 bits throws.
		long result = Long.parseLong(s, fromBase);
		if (result > 0xffffffffL)
			throw new NumberFormatException("Value was either too large or too small for an Int32: " + value);
		return (int) result;
	}

	public static double ToDouble(String value, NumberFormatInfo format)
	{
		if (value == null)
			return 0;
		return Double.parseDouble(normalise(value, format));
	}

	public static float ToSingle(String value, NumberFormatInfo format)
	{
		if (value == null)
			return 0;
		return Float.parseFloat(normalise(value, format));
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}

	/**
	 * Writes an integer in base 2, 8, 10 or 16 (lower case digits). In
	 * bases other than 10 negative values are written as their 32 bits.
	 */
	public static String toString(int value, int toBase)
	{
		switch (toBase)
		{
			case 2:
				return Integer.toBinaryString(value);
			case 8:
				return Integer.toOctalString(value);
			case 10:
				return Integer.toString(value);
			case 16:
				return Integer.toHexString(value);
			default:
				throw new IllegalArgumentException("Invalid base: " + toBase);
		}
	}

	/**
	 * Writes a long in base 2, 8, 10 or 16 (lower case digits). In bases
	 * other than 10 negative values are written as their 64 bits.
	 */
	public static String toString(long value, int toBase)
	{
		switch (toBase)
		{
			case 2:
				return Long.toBinaryString(value);
			case 8:
				return Long.toOctalString(value);
			case 10:
				return Long.toString(value);
			case 16:
				return Long.toHexString(value);
			default:
				throw new IllegalArgumentException("Invalid base: " + toBase);
		}
	}

	public static String toString(int value, NumberFormatInfo format)
	{
		if (value < 0)
			return format.NegativeSign + Integer.toString(value).substring(1);
		return Integer.toString(value);
	}

	public static String toString(float value, NumberFormatInfo format)
	{
		return general(value, FLOAT_DIGITS, format);
	}

	public static String toString(double value, NumberFormatInfo format)
	{
		return general(value, DOUBLE_DIGITS, format);
	}

	/**
	 * Checks that value is a plain decimal number (white space, sign,
	 * digits, decimal separator, exponent) and returns it in the form the
	 * Java parser reads.
	 */
	private static String normalise(String value, NumberFormatInfo format)
	{
		String s = value.trim();
		// The separator is replaced first, then the sign: with "," as separator, "-1,5" becomes
		// "-1.5".
		if (!format.NumberDecimalSeparator.equals("."))
			s = s.replace(format.NumberDecimalSeparator, ".");
		if (!format.NegativeSign.equals("-") && s.startsWith(format.NegativeSign))
			s = "-" + s.substring(format.NegativeSign.length());
		int i = 0;
		int n = s.length();
		if (i < n && (s.charAt(i) == '+' || s.charAt(i) == '-'))
			i++;
		int digits = 0;
		while (i < n && Character.isDigit(s.charAt(i)))
		{
			i++;
			digits++;
		}
		if (i < n && s.charAt(i) == '.')
		{
			i++;
			while (i < n && Character.isDigit(s.charAt(i)))
			{
				i++;
				digits++;
			}
		}
		// An exponent counts only after at least one digit and needs digits of its own, so "1e"
		// and ".e5" both throw.
		if (digits > 0 && i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E'))
		{
			i++;
			if (i < n && (s.charAt(i) == '+' || s.charAt(i) == '-'))
				i++;
			int expDigits = 0;
			while (i < n && Character.isDigit(s.charAt(i)))
			{
				i++;
				expDigits++;
			}
			if (expDigits == 0)
				digits = 0;
		}
		// This also rejects the empty string and a lone ".".
		if (digits == 0 || i != n)
			throw new NumberFormatException("Input string was not in a correct format: '" + value + "'");
		return s;
	}

	/**
	 * The general format: at most precision significant digits, no
	 * trailing zeros, and scientific notation (E+dd / E-dd) when the
	 * exponent is below -5 or not below precision.
	 */
	private static String general(double value, int precision, NumberFormatInfo format)
	{
		// NaN and the infinities bypass the format, so their text ignores NegativeSign.
		if (Double.isNaN(value))
			return "NaN";
		if (Double.isInfinite(value))
			return value > 0 ? "Infinity" : "-Infinity";
		// Zero, including -0.0, is written "0" without a sign.
		if (value == 0)
			return "0";

		// Rounding the widened value to 7 digits hides float noise: 0.1f is 0.100000001490116 as a
		// double and is written "0.1".
		BigDecimal d = new BigDecimal(value).round(new MathContext(precision, RoundingMode.HALF_EVEN)).stripTrailingZeros();
		boolean negative = d.signum() < 0;
		d = d.abs();
		String digits = d.unscaledValue().toString();
		// This is the decimal exponent of the first digit: 1234.5 has digits "12345", scale 1 and
		// exponent 3.
		int exponent = digits.length() - d.scale() - 1;

		StringBuffer buff = new StringBuffer();
		if (negative)
			buff.append(format.NegativeSign);
		// In plain form, 0.0001 gives "0.0001" and 1200 gives "1200". With 7 digits, 1.0E7 has
		// exponent 7 and gives "1E+07".
		if (exponent >= -5 && exponent < precision)
		{
			if (exponent < 0)
			{
				buff.append('0').append(format.NumberDecimalSeparator);
				for (int i = -1; i > exponent; i--)
					buff.append('0');
				buff.append(digits);
			}
			else if (digits.length() <= exponent + 1)
			{
				buff.append(digits);
				for (int i = digits.length(); i <= exponent; i++)
					buff.append('0');
			}
			else
			{
				buff.append(digits.substring(0, exponent + 1)).append(format.NumberDecimalSeparator).append(digits.substring(exponent + 1));
			}
		}
		else
		{
			buff.append(digits.charAt(0));
			if (digits.length() > 1)
				buff.append(format.NumberDecimalSeparator).append(digits.substring(1));
			buff.append('E').append(exponent < 0 ? '-' : '+');
			int e = Math.abs(exponent);
			// The exponent always has at least two digits, so 1e-6 gives "1E-06".
			if (e < 10)
				buff.append('0');
			buff.append(e);
		}
		return buff.toString();
	}
}
