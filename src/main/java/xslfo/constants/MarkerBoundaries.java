package xslfo.constants;

/**
 * This class contains the possible marker retrieve boundaries.
 */
public class MarkerBoundaries
{
	/**
	 * The 'document' marker boundary.
	 */
	public static final String DOCUMENT = "document";

	/**
	 * The 'page' marker boundary.
	 */
	public static final String PAGE = "page";

	/**
	 * The 'page-sequence' marker boundary.
	 */
	public static final String PAGE_SEQUENCE = "page-sequence";
}
