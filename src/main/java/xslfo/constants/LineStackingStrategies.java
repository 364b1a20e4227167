package xslfo.constants;

/**
 * This class contains the possible values for the property line-stacking-strategy.
 */
public class LineStackingStrategies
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
	 * Disabled constructor
	 */
	private LineStackingStrategies()
	{
	}

}
