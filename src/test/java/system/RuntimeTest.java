/*
 * Checks three runtime helpers. Flate.compress output must inflate back to its input through
 * java.util.zip. MD4 must give the RFC 1320 test digests. TreeMap2 must keep keys in natural order
 * and refuse a second add of the same key without replacing its value.
 */
package system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

import org.junit.Test;

/** The runtime layer checked against the published algorithms. */
public class RuntimeTest
{
	@Test
	public void flateOutputInflatesBack() throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 2000; i++)
			sb.append("BT /F1 12 Tf ").append(i).append(" 0 Td (line) Tj ET\n");
		// The inputs are an empty array, one byte, and 2000 content lines whose inflated size
		// spans many 4096-byte reads.
		byte[][] inputs = { new byte[0], "x".getBytes(StandardCharsets.ISO_8859_1), sb.toString().getBytes(StandardCharsets.ISO_8859_1) };
		for (byte[] in : inputs)
		{
			byte[] packed = Flate.compress(in);
			assertEquals(0x78, packed[0] & 0xff); // a zlib stream, as FlateDecode wants
			Inflater inf = new Inflater();
			inf.setInput(packed);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The loop reads chunk by chunk until the inflater reports the end of the zlib stream.
			while (!inf.finished())
				out.write(buf, 0, inf.inflate(buf));
			assertArrayEquals(in, out.toByteArray());
		}
	}

	@Test
	public void md4MatchesRfc1320()
	{
		MD4 md4 = new MD4();
		assertEquals("31d6cfe0d16ae931b73c59d7e0c089c0", md4.GetHexHashFromString(""));
		assertEquals("bde52cb31de33e46245e05fbdbd6fb24", md4.GetHexHashFromString("a"));
		assertEquals("a448017aaf21d8525fc10ae87aa6729d", md4.GetHexHashFromString("abc"));
		assertEquals("d9130a8164549fe818874806e1c7014b", md4.GetHexHashFromString("message digest"));
		assertEquals("d79e1c308aa5bbcdeea8ed63df412da9", md4.GetHexHashFromString("abcdefghijklmnopqrstuvwxyz"));
		assertEquals("043f8582f241db351ce627e153e7f0e4",
			md4.GetHexHashFromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
		// 80 characters: more than one 64 byte block
		assertEquals("e33b4ddc9c38f2199c3e7b164fcc0536",
			md4.GetHexHashFromString("12345678901234567890123456789012345678901234567890123456789012345678901234567890"));
	}

	@Test
	public void treeMap2KeepsKeysSorted()
	{
		TreeMap2 ints = new TreeMap2();
		ints.add(10, "ten");
		ints.add(2, "two");
		ints.add(-1, "minus one");
		ints.add(33, "thirty-three");
		assertEquals(Arrays.asList(-1, 2, 10, 33), new ArrayList<Object>(ints.keySet()));
		assertEquals(Arrays.asList("minus one", "two", "ten", "thirty-three"), new ArrayList<Object>(ints.values()));

		TreeMap2 names = new TreeMap2();
		names.add("Times", 1);
		names.add("Arial", 2);
		names.add("arial", 3);
		names.add("Courier", 4);
		// Strings compare by char value, so every capital sorts before lower case: "arial" comes
		// after "Times", and "Arial" and "arial" stay distinct keys.
		assertEquals(Arrays.asList("Arial", "Courier", "Times", "arial"), new ArrayList<Object>(names.keySet()));
		try
		{
			names.add("Times", 5);
			throw new AssertionError("a key added twice");
		}
		catch (IllegalArgumentException e)
		{
			// The refused add has left the first value in place.
			assertEquals(1, names.get("Times"));
		}
	}
}
