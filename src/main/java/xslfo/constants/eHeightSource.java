package xslfo.constants;

/**
 * Sources a height can be taken from.
 */
public class eHeightSource {
	/**
	 * Font_size is 0, so an unset int field defaults to it.
	 */
	public static final int font_size                     = 0;
	public static final int sibling                       = 1;
	public static final int calculate                     = 2;
}
