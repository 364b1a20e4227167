package lanlenor.utils;

import java.io.OutputStream;

/**
 * Bytes as a PDF file holds them (one byte per character); the same
 * conversions as xslfo.utils.helpers.ByteHelper, for the lanlenor classes.
 */
public class ByteHelper
{
	/**
	 * Only static delegation is offered, so there is no instance.
	 */
	private ByteHelper()
	{
	}

	public static byte[] getBytes(String s)
	{
		// Every method forwards unchanged, so both classes always give the same bytes.
		return xslfo.utils.helpers.ByteHelper.getBytes(s);
	}

	/**
	 * Writes the bytes to the stream.
	 * @return the count of bytes written
	 */
	public static int write(OutputStream stream, byte[] bytes)
	{
		return xslfo.utils.helpers.ByteHelper.write(stream, bytes);
	}

	public static int write(OutputStream stream, String s)
	{
		return xslfo.utils.helpers.ByteHelper.write(stream, s);
	}
}
