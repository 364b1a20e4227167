package xslfo.utils.helpers;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

import system.globalization.NumberFormatInfo;

/**
 * Converts text and numbers to the bytes written into a PDF file and
 * writes them onto streams.
 */
public class ByteHelper
{
	/** the invariant number format used for numbers read from or written into the document */
	public static final NumberFormatInfo NZFormat = new NumberFormatInfo();

	private ByteHelper()
	{
	}

	/**
	 * The bytes of a string as a PDF file holds them, one byte per character
	 * (ISO-8859-1).
	 */
	public static byte[] getBytes(String s)
	{
		int len = s.length();
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
		{
			// A char above U+00FF keeps only its low 8 bits, so U+0141 becomes 0x41.
			result[i] = (byte) s.charAt(i);
		}
		return result;
	}

	public static byte[] getBytes(system.StringBuilder buff)
	{
		return getBytes(buff.toString());
	}

	/**
	 * The bytes of a string as big endian UTF-16, without a byte order mark.
	 */
	public static byte[] getBytesBigEndianUnicode(String s)
	{
		int len = s.length();
		byte[] result = new byte[len * 2];
		for (int i = 0; i < len; i++)
		{
			char c = s.charAt(i);
			// The high byte comes first: 'A' (0x0041) gives 0x00 then 0x41. A surrogate pair is
			// written as two units.
			result[2 * i] = (byte) (c >> 8);
			result[2 * i + 1] = (byte) c;
		}
		return result;
	}

	/**
	 * Writes the bytes to the stream.
	 * @return the count of bytes written
	 */
	public static int write(OutputStream stream, byte[] bytes)
	{
		try
		{
			stream.write(bytes);
		}
		catch (IOException e)
		{
			// The IOException is wrapped unchecked so callers need not declare it. The count is
			// returned only on success.
			throw new RuntimeException(e);
		}
		return bytes.length;
	}

	public static int write(OutputStream stream, String s)
	{
		return write(stream, getBytes(s));
	}

	public static int write(OutputStream stream, system.StringBuilder buff)
	{
		return write(stream, getBytes(buff));
	}

	public static int write(OutputStream stream, int i)
	{
		return write(stream, Integer.toString(i));
	}

	public static int write(OutputStream stream, long l)
	{
		return write(stream, Long.toString(l));
	}

	/**
	 * Writes a real number the way PDF expects it: a '.' as decimal
	 * separator, no exponent and no trailing zeros.
	 */
	public static int write(OutputStream stream, float f)
	{
		return write(stream, formatReal(f));
	}

	private static String formatReal(float f)
	{
		if (Float.isNaN(f) || Float.isInfinite(f))
		{
			return "0";
		}
		// Float.toString gives the shortest decimal for the float, so 0.1f gives 0.1 and not its
		// long binary expansion. 1.5E7f becomes "15000000".
		BigDecimal value = new BigDecimal(Float.toString(f));
		// This also covers -0.0, so no "-0" is written.
		if (value.signum() == 0)
		{
			return "0";
		}
		return value.stripTrailingZeros().toPlainString();
	}
}
