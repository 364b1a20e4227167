package xslfo.logical;

/**
 * The width and height of an area whose orientation is fixed
 * (the page viewport, the page), in millipoints.
 */
public class NonRotateableArea
{
	/**
	 * Plain fields with no checks; both stay zero until assigned.
	 */
	public int width;
	public int height;
}
