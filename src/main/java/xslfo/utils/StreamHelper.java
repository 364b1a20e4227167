/*
 * Reads an InputStream to its end through a 64 KiB buffer and returns all the bytes read as one
 * array; the stream is not closed here.
 */
package xslfo.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper
{
	private static final int BUFFER_SIZE = 65536;

	private StreamHelper()
	{
		super();
	}

	public static byte[] readAllBytesFromStream(InputStream stream) throws IOException
	{
		ByteArrayOutputStream storage = new ByteArrayOutputStream();		
		
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytesRead = 0;

		do
		{
			bytesRead = stream.read(buffer);
			if (bytesRead == -1)
			{
				break;
			}
			// A zero-byte read writes nothing and the loop goes on; only -1 ends it.
			if (bytesRead > 0)
			{
				storage.write(buffer, 0, bytesRead);
			}
		}
		while (true);

		return storage.toByteArray();
	}
}
