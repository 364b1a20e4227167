package system;

/**
 * 7-bit ASCII text encoding; characters outside it become '?'.
 */
public class ASCIIEncoding
{
	public static final ASCIIEncoding ASCII = new ASCIIEncoding();

	/**
	 * Encodes charCount characters of s starting at charIndex into bytes
	 * starting at byteIndex.
	 * @return the number of bytes written
	 */
	public int GetBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		for (int i = 0; i < charCount; i++)
		{
			char ch = s.charAt(charIndex + i);
			// Every character maps to one byte, so bytes needs charCount free places from
			// byteIndex, and the count returned equals charCount.
			bytes[byteIndex + i] = (byte) (ch < 0x80 ? ch : '?');
		}
		return charCount;
	}

	/**
	 * Decodes bytes into characters.
	 */
	public char[] GetChars(byte[] bytes)
	{
		char[] chars = new char[bytes.length];
		for (int i = 0; i < bytes.length; i++)
		{
			int b = bytes[i] & 0xff;
			// Bytes 0x80 to 0xFF become '?' instead of Latin-1 letters.
			chars[i] = (char) (b < 0x80 ? b : '?');
		}
		return chars;
	}
}
