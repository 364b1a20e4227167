/*
 * Holds a precision level for each shorthand property as a static short, with zero kept for
 * properties not set from a shorthand.
 */
package xslfo.constants;

/**
 * This class contains the precision levels of shorthand properties.
 */
public class PrecisionLevels 
{
	/**
	 * Value used when a property is not generated from shorthand.
	 */
	public static short NOT_FROM_SHORTHAND = 0;

	/**
	 * Levels are 1, 2 or 4, and several shorthands share a value, so a level alone does not name
	 * its shorthand.
	 */
	public static short BACKGROUND = 1;
	
	public static short BACKGROUND_POSITION = 2;

	public static short BORDER = 1;

	/**
	 * Each single-side border shorthand gets 4, above border-color, border-style and border-width
	 * at 2 and border at 1.
	 */
	public static short BORDER_BOTTOM = 4;

	public static short BORDER_TOP = 4;

	public static short BORDER_LEFT = 4;

	public static short BORDER_RIGHT = 4;

	public static short BORDER_COLOR = 2;

	public static short BORDER_STYLE = 2;

	public static short BORDER_WIDTH = 2;

	public static short BORDER_SPACING = 1;
	
	public static short FONT = 1;
	
	public static short MARGIN = 1;
	
	public static short PADDING = 1;
	
	public static short PAGE_BREAK_AFTER = 1;

	public static short PAGE_BREAK_BEFORE =	1;

	public static short PAGE_BREAK_INSIDE = 1;
	
	public static short POSITION = 1;

	public static short SIZE = 1;
	
	public static short VERTICAL_ALIGN = 1;
	
	public static short WHITE_SPACE = 1;
	
	public static short BLEED_WIDTH = 2;
	
	public static short TRIM_WIDTH = 2;
}
