package xslfo.color;

/**
 * Makes FOColour objects from the values of color properties and from
 * red, green and blue components.
 */
public class ColorFactory
{
	/** the colour names PDFColorFactory can write, in the spelling it looks them up with */
	private static final String[] NAMES =
	{
		"black", "silver", "gray", "white", "maroon", "red", "purple", "fuchsia",
		"green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua",
		"lightGray", "darkGray", "pink", "orange", "magenta", "cyan"
	};

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	private ColorFactory()
	{
	}

	/**
	 * Makes a colour from a specified value: a name, "transparent",
	 * #RGB or #RRGGBB, rgb(r,g,b) or rgb-icc(...).
	 *
	 * @return the colour, or null if the value is not a colour
	 */
	public static FOColour make(String specified)
	{
		if (specified == null)
		{
			return null;
		}
		// Surrounding spaces are ignored, so " red " is found; a value of only spaces gives null.
		String value = specified.trim();
		if (value.length() == 0)
		{
			return null;
		}

		if (value.charAt(0) == '#')
		{
			// Upper-casing lets lower-case digits pass the HEX_DIGITS check and makes every result
			// upper case: "#a0f" becomes "#AA00FF".
			String hex = value.substring(1).toUpperCase();
			for (int i = 0; i < hex.length(); i++)
			{
				if (HEX_DIGITS.indexOf(hex.charAt(i)) < 0)
				{
					return null;
				}
			}
			if (hex.length() == 3)
			{
				// #RGB is short for #RRGGBB
				StringBuffer buff = new StringBuffer("#");
				for (int i = 0; i < 3; i++)
				{
					buff.append(hex.charAt(i)).append(hex.charAt(i));
				}
				return new FOColour(buff.toString());
			}
			if (hex.length() == 6)
			{
				return new FOColour("#" + hex);
			}
			return null;
		}

		// The arguments are passed through unchecked. The prefix is case-sensitive, so "RGB("
		// falls to the name lookup and gives null.
		if (value.startsWith("rgb(") || value.startsWith("rgb-icc("))
		{
			return new FOColour(value);
		}

		if ("transparent".equalsIgnoreCase(value))
		{
			return new FOColour("transparent");
		}

		for (int i = 0; i < NAMES.length; i++)
		{
			if (NAMES[i].equalsIgnoreCase(value))
			{
				// The table's spelling is kept, not the input's: "LIGHTGRAY" gives "lightGray".
				return new FOColour(NAMES[i]);
			}
		}
		return null;
	}

	/**
	 * Makes a colour from red, green and blue components in the range 0..255.
	 */
	public static FOColour make(int red, int green, int blue)
	{
		StringBuffer buff = new StringBuffer("#");
		appendHex(buff, red);
		appendHex(buff, green);
		appendHex(buff, blue);
		return new FOColour(buff.toString());
	}

	private static void appendHex(StringBuffer buff, int component)
	{
		// Only the low 8 bits are used, so 300 is written as 2C and -1 as FF.
		buff.append(HEX_DIGITS.charAt((component >> 4) & 0xF));
		buff.append(HEX_DIGITS.charAt(component & 0xF));
	}
}
