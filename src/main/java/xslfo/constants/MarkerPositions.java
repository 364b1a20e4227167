package xslfo.constants;

/**
 * This class contains the possible marker retrieve positions.
 */
public class MarkerPositions
{
	/**
	 * The 'first-including-carryover' retrieve position.
	 */
	public static final String FIRST_INCLUDING_CARRYOVER = "first-including-carryover";

	/**
	 * The 'last-starting-within-page' retrieve position.
	 */
	public static final String LAST_STARTING_WITHIN_PAGE = "last-starting-within-page";

	/**
	 * The 'first-starting-within-page' retrieve position.
	 */
	public static final String FIRST_STARTING_WITHIN_PAGE = "first-starting-within-page";

	/**
	 * The 'last-ending-within-page' retrieve position.
	 */
	public static final String LAST_ENDING_WITHIN_PAGE = "last-ending-within-page";
}
