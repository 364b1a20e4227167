/*
 * Integer page mode codes: zero means none, then outlines, thumbs and fullscreen.
 */
package lanlenor.constants;

public class ePageMode {
	public static final int none = 0;
	public static final int outlines = 1;
	public static final int thumbs = 2;
	public static final int fullscreen = 3;
}
