package lanlenor.destinations.pdf;

/**
 * Indices into a four-element box array: lower-left x, lower-left y, upper-right x, upper-right y.
 */
public class PageConstants
{
	/**
		X coordinate of lower left corner
	*/
	public static final int LOWER_LEFT_X = 0;
	
	/**
		Y coordinate of lower left corner
	*/
	public static final int LOWER_LEFT_Y = 1;
	
	/**
		X coordinate of upper right corner
	*/
	public static final int UPPER_RIGHT_X = 2;
	
	/**
		Y coordinate of upper right corner
	*/
	public static final int UPPER_RIGHT_Y = 3;
}
