package xslfo.constants;

/**
 * This class, named after the XSL-FO property line-stacking-strategy,
 * contains the possible values for that property.
 */
public class FOLineStackingStrategies
{
	/**
	 * The "font-height" strategy.
	 */
	public static final String FONT_HEIGHT = "font-height";

	/**
	 * The "max-height" strategy.
	 */
	public static final String MAX_HEIGHT = "max-height";

	/**
	 * The "line-height" strategy.
	 */
	public static final String LINE_HEIGHT = "line-height";

	/**
	 * No instances.
	 */
	private FOLineStackingStrategies()
	{
	}
}
