/*
 * Integer codes for leader styles, with unknown as 0 so that an unset int field defaults to it;
 * dots and dashes follow space and solid.
 */
package xslfo.constants;

/**
 * Constants for leader types
 */
public class eLeaderStyle {
	public static final int unknown                       = 0;
	public static final int space                         = 1;
	public static final int solid                         = 2;
	public static final int dots                          = 3;
	public static final int dashes                        = 4;
	public static final int double_line                   = 5;
}
