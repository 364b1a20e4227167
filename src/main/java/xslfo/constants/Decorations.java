package xslfo.constants;

/**
 * Use this class to externalize all decoration constants.
 */
public abstract class Decorations
{
	/**
	 * Represents the value for No Overline.
	 */
	public static final String NO_OVERLINE = "no-overline";

	/**
	 * Represents the value for Overline.
	 */
	public static final String OVERLINE = "overline";

	/**
	 * Represents the value for No Underline.
	 */
	public static final String NO_UNDERLINE = "no-underline";

	/**
	 * Represents the value for Underline.
	 */
	public static final String UNDERLINE = "underline";

	/**
	 * Represents the value for No Line Through.
	 */
	public static final String NO_LINE_THROUGH = "no-line-through";

	/**
	 * Represents the value for Line Through.
	 */
	public static final String LINE_THROUGH = "line-through";
}
