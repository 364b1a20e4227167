/*
 * Integer codes for horizontal alignment, written in hex, from none at zero to justified at four.
 */
package lanlenor.constants;

public class eHorizontal {
	public static final int none = 0x0;
	public static final int left = 0x1;
	public static final int right = 0x2;
	public static final int center = 0x3;
	public static final int justified = 0x4;
}
