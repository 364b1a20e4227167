/*
 * Encodes bytes into Base64 characters, turning each three input bytes into four output
 * characters; the class has no decoder and cannot be instantiated.
 */
package lanlenor.licensing;

/**
 * Standard Base64 encoding (RFC 4648 alphabet, '=' padding).
 */
public class Base64 {
	private static final char[] ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private Base64() {
	}

	public static char[] encode(byte[] data) {
		// The size rounds up to whole groups: 4 bytes give ((4+2)/3)*4 = 8 characters, and empty
		// input gives an empty array.
		char[] out = new char[((data.length + 2) / 3) * 4];
		int o = 0;
		for (int i = 0; i < data.length; i += 3) {
			int remaining = data.length - i;
			int b0 = data[i] & 0xFF;
			int b1 = remaining > 1 ? data[i + 1] & 0xFF : 0;
			int b2 = remaining > 2 ? data[i + 2] & 0xFF : 0;
			int triple = (b0 << 16) | (b1 << 8) | b2;

			out[o++] = ALPHABET[(triple >> 18) & 0x3F];
			out[o++] = ALPHABET[(triple >> 12) & 0x3F];
			// A final group of one byte ends with two '=' characters; a group of two bytes ends
			// with one.
			out[o++] = remaining > 1 ? ALPHABET[(triple >> 6) & 0x3F] : '=';
			out[o++] = remaining > 2 ? ALPHABET[triple & 0x3F] : '=';
		}
		return out;
	}
}
