package xslfo;

/**
 * Settings which apply to every document formatted in this process.
 * The starts (ibex.Run, ibex.Signed) set them from the command line.
 */
public class UserAgent
{
	/**
	 * number of rows a table body collects before the part of the table
	 * read so far is laid out, so that very long tables need not be held in memory
	 */
	public static int MaxRowsInTableBeforeRendering = 100;

	/**
	 * base URI against which relative URIs in the XML or XSL-FO are resolved,
	 * in addition to the base URI of each document; null when not set
	 */
	public static String BaseURI_XML = null;

	/**
	 * base URI against which xsl:include and xsl:import are resolved, in
	 * place of the base URI of the document; null when not set
	 */
	public static String BaseURI_XSL = null;

	/** log only the message of an exception, not its stack */
	public static boolean SuppressStackDump = false;

	/** log how each font request is matched to a font */
	public static boolean LogFontMatchingProcess = false;

	/** warn when an image has no resolution and a default DPI is used */
	public static boolean WarnWhenDefaultingImageDPI = false;
}
