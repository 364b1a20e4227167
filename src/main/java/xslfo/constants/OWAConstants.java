package xslfo.constants;

/**
 * Use this class to externalize all constants having to do with ObjectWrapperAreas.
 */
public abstract class OWAConstants
{
	/**
	 * Indicates that no relative ID is used.
	 */
	public static final int DONT_USE_RELATIVE_ID = -1;
}
