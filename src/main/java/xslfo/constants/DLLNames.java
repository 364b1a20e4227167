package xslfo.constants;

/**
 * Use this class to externalize the name of DLLs and native libraries needed
 * at run-time by the Ibex.
 */
public abstract class DLLNames
{
	/**
	 * The DLL assembly used in shaping.
	 */
	public static final String SHAPING_ASSEMBLY_NAME = "ibexshaping11.dll";
}
