package lanlenor;

/**
 * Character code formatting for CMaps and CID font strings.
 */
public class CharUtils
{
	/**
	 * Index is a nibble value, 0 to 15, so position 10 gives 'A'.
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private CharUtils()
	{
	}

	/**
	 * The code as four upper case hex digits, e.g. 65 gives "0041",
	 * as used between &lt; &gt; in CMaps and in hex strings of two byte fonts.
	 */
	public static String expandcharCode(int code)
	{
		char[] digits = new char[4];
		digits[0] = HEX[(code >> 12) & 0xF];
		digits[1] = HEX[(code >> 8) & 0xF];
		digits[2] = HEX[(code >> 4) & 0xF];
		digits[3] = HEX[code & 0xF];
		return new String(digits);
	}
}
