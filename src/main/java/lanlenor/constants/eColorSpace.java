/*
 * Integer codes for an image color space, with zero as NONE; plain int constants serve as an enum.
 */
package lanlenor.constants;

public class eColorSpace {
	public static final int NONE = 0;
	public static final int YCBCR_OR_YIQ = 1;
	public static final int DEVICEGRAY = 2;
	public static final int DEVICERGB = 3;
	public static final int DEVICECMYK = 4;
}
