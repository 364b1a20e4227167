package xslfo.constants;

public class eBaselineShift {
	/**
	 * Kinds of value of the baseline-shift property: baseline, superscript,
	 * subscript, or a length.
	 */
	public static final int baseline                      = 0;
	public static final int superscript                   = 1;
	public static final int subscript                     = 2;
	/**
	 * Only length needs a size beyond this code; the other three are named shifts.
	 */
	public static final int length                        = 3;
}
