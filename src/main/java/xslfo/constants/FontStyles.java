package xslfo.constants;

/**
 * This class contains valid state values for the FO:font-style property.
 */
public final class FontStyles
{
	/**
	 * The "backslant" style.
	 */
	public static String BACKSLANT = "backslant";

	/**
	 * Specifies a "normal", non-slanted upright style.
	 */
	public static String NORMAL = "normal";

	/**
	 * The "italic" style.
	 */
	public static String ITALIC = "italic";

	/**
	 * The "oblique" style.
	 */
	public static String OBLIQUE = "oblique";
}
