package xslfo.constants;

/**
 * This class contains extension property names.
 */
public class ExtensionPropertyNames
{
	/**
	 * The background color of table cell contents.
	 */
	public static final String CONTENT_BACKGROUND_COLOR = "tx:content-background-color";
}
