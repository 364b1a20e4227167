package xslfo.logical;

/**
* Default priorities for the case where everything 
* (backgrounds, borders, text blocks) is in one layer.
*/
public class DefaultPriorities {
	public final static int TEXT_PRIORITY_NUMERIC = 100;

	/** Borders always get printed under text, but over backgrounds */
	public final static int PRIORITY_BORDER_ADJUSTMENT = -1;

	/** Backgrounds always get printed under text and borders, so that priority chosen */
	public static final int PRIORITY_BACKGROUND_ADJUSTMENT = -2;

	/**
	 * Shares the value -1 with PRIORITY_BORDER_ADJUSTMENT, so -1 alone does not say which is
	 * meant.
	 */
	public static final int PRIORITY_UNDEFINED = -1;
}
