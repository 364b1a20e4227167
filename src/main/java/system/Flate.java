/*
 * Compresses a byte array to zlib format in one call, handing over all input and finishing first,
 * then draining the output through an 8 KB buffer.
 */
package system;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * zlib compression as used by the FlateDecode filter of PDF streams.
 */
public class Flate
{
	public static byte[] compress(byte[] data)
	{
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 64);
		byte[] buffer = new byte[8192];
		while (!deflater.finished())
		{
			int n = deflater.deflate(buffer);
			out.write(buffer, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}
}
