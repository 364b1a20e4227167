package xslfo.constants;

/**
 * Class offering the row specific constant values.<p>
 * This class cannot be instantiated and offers only constants.
 */
public abstract class RowConstants {
	

	/**
	 * This is a single bit, 0x10 or 16, so it fits in a byte and is set with | and tested with &.
	 */
	public static final byte FLAGS_IS_LAST_ROW_IN_TABLE = 0x0010;
	
	
}
