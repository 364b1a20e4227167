package xslfo.constants;

/**
 * Use this class to externalize all constants having to do with inline SVG
 * images.
 */
public abstract class InstreamForeignObjectConstants
{
	/**
	 * The filename prefix for inline SVG images.
	 */
	public static final String INLINE_FILENAME_PREFIX = "inline-svg-";
}
