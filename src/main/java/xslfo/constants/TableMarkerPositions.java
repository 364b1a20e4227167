/*
 * Four hyphenated keyword values naming first or last positions within a table, one of which
 * includes carryover.
 */
package xslfo.constants;

public class TableMarkerPositions {
	public static final String FIRST_STARTING_WITHIN_TABLE    = "first-starting-within-table";
	public static final String FIRST_INCLUDING_CARRYOVER      = "first-including-carryover";
	public static final String LAST_STARTING_WITHIN_TABLE     = "last-starting-within-table";
	public static final String LAST_ENDING_WITHIN_TABLE       = "last-ending-within-table";
}
