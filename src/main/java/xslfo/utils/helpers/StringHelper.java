package xslfo.utils.helpers;

import java.nio.charset.Charset;

/**
 * String utilities.
 */
public class StringHelper
{
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private StringHelper()
	{
	}

	public static boolean nullOrEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * True if the string is made only of space characters.
	 */
	public static boolean isAllSpaces(String s)
	{
		// An empty string gives true, and null throws.
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) != ' ')
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Splits at every occurrence of any of the separators; empty parts are kept.
	 */
	public static String[] Split(String s, char[] separators)
	{
		java.util.ArrayList parts = new java.util.ArrayList();
		int start = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			for (int j = 0; j < separators.length; j++)
			{
				if (c == separators[j])
				{
					// Adjacent separators give an empty part: "a,,b" gives "a", "", "b".
					parts.add(s.substring(start, i));
					start = i + 1;
					break;
				}
			}
		}
		// The last part is always added, so "" gives one empty part and "a," ends with "".
		parts.add(s.substring(start));
		return (String[]) parts.toArray(new String[parts.size()]);
	}

	public static String[] Split(String s, char separator)
	{
		return Split(s, new char[] { separator });
	}

	/**
	 * Decodes bytes holding XML text (UTF-8) into a string.
	 */
	public static String stringFromBytes(byte[] bytes)
	{
		// Malformed UTF-8 sequences become U+FFFD instead of throwing.
		return new String(bytes, UTF8);
	}
}
