package xslfo.renderer;

/**
 * this class provides named constants to be used as keys in the RunParms object.
 */
public abstract class RunParm {
	
	/**
	 * RunParm.XML_FILE_NAME
	 */
	public static final String XML_FILE_NAME = "xml-file-name";

	/**
	 * RunParm.XSL_FILE_NAME
	 */
	public static final String XSL_FILE_NAME = "xsl-file-name";

}
