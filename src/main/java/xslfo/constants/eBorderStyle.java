/*
 * Integer codes that Styles.translate produces from border-style keywords. NONE is 0, so an int
 * field left at its default already reads as no border, and the codes are fixed values rather than
 * ordinals of an enum.
 */
package xslfo.constants;

/**
 * Border style values
 */
public class eBorderStyle {
	public static final int NONE                          = 0;
	public static final int HIDDEN                        = 1;
	public static final int INSET                         = 2;
	public static final int GROOVE                        = 3;
	public static final int OUTSET                        = 4;
	public static final int RIDGE                         = 5;
	public static final int DOTTED                        = 6;
	public static final int DASHED                        = 7;
	public static final int SOLID                         = 8;
	public static final int DOUBLE                        = 9;
}
