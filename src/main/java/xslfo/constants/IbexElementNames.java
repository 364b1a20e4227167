package xslfo.constants;

/**
 * Use this class to externalize the names of Ibex extension elements.
 */
public class IbexElementNames
{
	/**
	 * The Name of the Version element.
	 */
	public static final String VERSION = "ibex:version";

	/**
	 * The Name of the Custom element.
	 */
	public static final String CUSTOM = "ibex:custom";

	/**
	 * The Name of the Security element.
	 */
	public static final String SECURITY = "ibex:security";

	/**
	 * The Name of the Properties element.
	 */
	public static final String PROPERTIES = "ibex:properties";

	/**
	 * The Name of the Bookmark element.
	 */
	public static final String BOOKMARK = "ibex:bookmark";

	/**
	 * The Name of the Mask element.
	 */
	public static final String MASK = "ibex:mask";

	/**
	 * The Name of the Bookmark Label element.
	 */
	public static final String BOOKMARK_LABEL = "ibex:bookmark-label";

	/**
	 * The Name of the Document Base URL element.
	 */
	public static final String DOCUMENT_BASE_URL = "ibex:document-base-url";

	/**
	 * The Name of the PDF/X element.
	 */
	public static final String PDFX = "ibex:pdfx";

	/**
	 * The Name of the Custom Counter element.
	 */
	public static final String CUSTOM_COUNTER = "ibex:custom-counter";

	/**
	 * The Name of the Custom Counter Max element.
	 */
	public static final String CUSTOM_COUNTER_MAX = "ibex:custom-counter-max";
}
