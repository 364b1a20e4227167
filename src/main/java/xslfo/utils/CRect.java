package xslfo.utils;

/**
 * CRect holds corner information for pushing the ends of borders out beyond 
 * the confines of the side borders area when the style and adjacency rules 
 * dictate to do so.
 */
public class CRect
{
	/**
	 * left and right of bottom edge
	 */
	public int bottom;

	/**
	 * top and bottom of left edge
	 */
	public int left;

	/**
	 * top and bottom of right edge
	 */
	public int right;

	/**
	 * left and right of top edge
	 */
	public int top;
}
