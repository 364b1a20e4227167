package xslfo.constants;

/**
 * Border source types: the table element a border is taken from.
 */
public class eBorderSource {
	/**
	 * Ordered from the innermost element, cell at 0, out to table at 4.
	 */
	public static final int cell                          = 0;
	public static final int row                           = 1;
	public static final int column                        = 2;
	public static final int body                          = 3;
	public static final int table                         = 4;
}
