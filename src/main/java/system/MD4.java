package system;

import java.io.UnsupportedEncodingException;

/**
 * The MD4 message digest of RFC 1320.
 */
public class MD4
{
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * The digest of the UTF-8 bytes of text, as 32 lower case hex digits.
	 */
	public String GetHexHashFromString(String text)
	{
		byte[] digest;
		try
		{
			digest = digest(text.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform supports UTF-8, so this branch is not expected to run.
			throw new RuntimeException(e.getMessage());
		}
		char[] hex = new char[digest.length * 2];
		for (int i = 0; i < digest.length; i++)
		{
			// The mask removes the sign bits that the shift copies in from a negative byte.
			hex[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
			hex[2 * i + 1] = HEX[digest[i] & 0x0f];
		}
		return new String(hex);
	}

	/**
	 * The 16 byte digest of message.
	 */
	private static byte[] digest(byte[] message)
	{
		// padding: a 1 bit, zeros up to 56 mod 64 bytes, then the bit length (64 bits, low byte first)
		int padded = ((message.length + 8) / 64 + 1) * 64;
		// Room for the message, the 0x80 byte and the 8 length bytes, rounded up to whole 64-byte
		// blocks. For 55 bytes, (55+8)/64+1 = 1 block. For 56 bytes, 56+1+8 = 65 bytes, so it
		// takes 2 blocks.
		byte[] data = new byte[padded];
		System.arraycopy(message, 0, data, 0, message.length);
		data[message.length] = (byte) 0x80;
		long bits = (long) message.length * 8;
		for (int i = 0; i < 8; i++)
			data[padded - 8 + i] = (byte) (bits >>> (8 * i));

		// These are the initial state words the algorithm fixes; changing any of them changes
		// every digest.
		int a = 0x67452301;
		int b = 0xefcdab89;
		int c = 0x98badcfe;
		int d = 0x10325476;
		int[] x = new int[16];

		for (int block = 0; block < padded; block += 64)
		{
			for (int i = 0; i < 16; i++)
			{
				int p = block + 4 * i;
				// Each word is built from 4 bytes, lowest byte first. The & 0xff stops negative
				// bytes from setting the high bits.
				x[i] = (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8) | ((data[p + 2] & 0xff) << 16) | ((data[p + 3] & 0xff) << 24);
			}
			// Keeps the state from before this block so it can be added back after the three
			// rounds.
			int aa = a, bb = b, cc = c, dd = d;

			// round 1: F(x,y,z) = xy | ~x z
			for (int i = 0; i < 16; i += 4)
			{
				a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + x[i], 3);
				d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + x[i + 1], 7);
				c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + x[i + 2], 11);
				b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + x[i + 3], 19);
			}

			// round 2: G(x,y,z) = xy | xz | yz, constant 5A827999
			for (int i = 0; i < 4; i++)
			{
				a = Integer.rotateLeft(a + ((b & c) | (b & d) | (c & d)) + x[i] + 0x5a827999, 3);
				d = Integer.rotateLeft(d + ((a & b) | (a & c) | (b & c)) + x[i + 4] + 0x5a827999, 5);
				c = Integer.rotateLeft(c + ((d & a) | (d & b) | (a & b)) + x[i + 8] + 0x5a827999, 9);
				b = Integer.rotateLeft(b + ((c & d) | (c & a) | (d & a)) + x[i + 12] + 0x5a827999, 13);
			}

			// round 3: H(x,y,z) = x ^ y ^ z, constant 6ED9EBA1, word order 0 8 4 12 2 10 6 14 1 9 5 13 3 11 7 15
			int[] order = { 0, 2, 1, 3 };
			// Running i through 0, 2, 1, 3 and adding 8, 4 and 12 gives the word order named
			// above.
			for (int j = 0; j < 4; j++)
			{
				int i = order[j];
				a = Integer.rotateLeft(a + (b ^ c ^ d) + x[i] + 0x6ed9eba1, 3);
				d = Integer.rotateLeft(d + (a ^ b ^ c) + x[i + 8] + 0x6ed9eba1, 9);
				c = Integer.rotateLeft(c + (d ^ a ^ b) + x[i + 4] + 0x6ed9eba1, 11);
				b = Integer.rotateLeft(b + (c ^ d ^ a) + x[i + 12] + 0x6ed9eba1, 15);
			}

			// int addition wraps, which gives the sum modulo 2^32 that the algorithm needs.
			a += aa;
			b += bb;
			c += cc;
			d += dd;
		}

		byte[] result = new byte[16];
		int[] words = { a, b, c, d };
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				result[4 * i + j] = (byte) (words[i] >>> (8 * j));
		return result;
	}
}
