package xslfo.utils.helpers;

/**
 * Character classification.
 */
public class CharHelper
{
	private CharHelper()
	{
	}

	public static boolean IsDigit(char c)
	{
		// This accepts any Unicode decimal digit, not just 0-9.
		return Character.isDigit(c);
	}

	/**
	 * True for white space characters: space, tab, line feed, carriage
	 * return and the other Unicode separators which are not no-break spaces.
	 */
	public static boolean IsWhiteSpace(char c)
	{
		// Character.isWhitespace excludes U+00A0, U+2007 and U+202F.
		return Character.isWhitespace(c);
	}
}
