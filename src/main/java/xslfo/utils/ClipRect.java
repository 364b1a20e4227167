/*
 * A clip rectangle whose width and height can be swapped by rotate.
 */
package xslfo.utils;

public class ClipRect
{
	public int left;

	public int top;

	public int width;

	public int height;

	public boolean isValid()
	{
		// Valid only when all four fields are nonzero.
		return left != 0 && top != 0 && width != 0 && height != 0;
	}

	public void rotate()
	{
		int tmp = width;
		width = height;
		height = tmp;
	}
}
