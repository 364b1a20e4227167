package xslfo.constants;

/** 
 * Border types.  Note that the order of some types is as implied in HTML
 * documents:<br>
 *   BEFORE is TOP,
 *   END is RIGHT,
 *   AFTER is BOTTOM and
 *   START is LEFT
 */
public class eBorder {
	/**
	 * The codes run 0 to 3 clockwise from the top when lr-tb applies, so they fit a four-element
	 * array.
	 */
	public static final int before                        = 0;
	public static final int end                           = 1;
	public static final int after                         = 2;
	public static final int start                         = 3;
}
