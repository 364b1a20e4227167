package xslfo.constants;

/**
 * This class contains the pass numbers.
 */
public class PassNumber
{
	/**
	 * The first pass.
	 */
	public static final int ONE = 1;

	/**
	 * The second pass.
	 */
	public static final int TWO = 2;
}
