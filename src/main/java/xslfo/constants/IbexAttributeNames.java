package xslfo.constants;

/**
 * This class contains the names of Ibex extension attributes.
 */
public class IbexAttributeNames
{
	/**
	 * The attribute that controls anti-aliasing.
	 */
	public static final String ANTI_ALIAS = "ibex:anti-alias";
}
