/*
 * Integer codes naming an image decode filter, with zero meaning no filter.
 */
package lanlenor.constants;

public class eImageFilter {
	public static final int NONE = 0;
	public static final int DCTDECODE  = 1;
	public static final int FLATEDECODE = 2;
	public static final int CCITTFAXDECODE = 3;
}
