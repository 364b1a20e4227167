package xslfo.constants;

/**
 * This class contains bit-flags defining the possible true/false states for a
 * cell in a table.
 */
public abstract class CellConstants
{
	/**
	 * Each flag holds its own bit, so flags combine with | in one byte; bits 5 to 7 are unused.
	 */
	public static final byte FLAGS_CELL_ENDED_ROW = (byte) (1 << 0);

	public static final byte FLAGS_IS_FIRST_CELL_IN_ROW = (byte) (1 << 1);

	public static final byte FLAGS_IS_LAST_CELL_IN_ROW = (byte) (1 << 2);

	public static final byte FLAGS_IS_FIRST_ROW_IN_TABLE = (byte) (1 << 3);

	public static final byte FLAGS_IS_LAST_ROW_IN_TABLE = (byte) (1 << 4);
}
