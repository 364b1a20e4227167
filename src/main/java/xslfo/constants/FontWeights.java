package xslfo.constants;

/**
 * This class contains valid state values for the FO:font-weight property.
 */
public final class FontWeights
{
	/**
	 * Indicates "normal" weight.
	 */
	public static String NORMAL = "normal";

	/**
	 * Indicates "bold" weight.
	 */
	public static String BOLD = "bold";
}
