package xslfo.pathcomponents;

import xslfo.logical.GraphicObjectWithAttributes;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class RectangleSegmentEx extends GraphicObjectWithAttributes
{
	private int lineWidth; 
	public RectangleSegmentEx(RenderingContext rc, int x, int y, int widthMps,
					int heightMps, int lineWidthMps)
	{
		super(rc);
		area_inlineProgressionDimension = widthMps;
		area_blockProgressionDimension = heightMps;
		lineWidth = lineWidthMps;

		_offsetX = x;
		_offsetY = y;
	}
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
	{
		//Not sure if we need to consider _offsetY or not. For rectangles it doesnt matter.
		area_blockProgressionDimension = Math.abs(Math.max(_offsetY, area_blockProgressionDimension));
	}
	/* For all practical purposes, a rectangle is a leaf node area.
	 */
	public void positionObjectsOnPage(LogicalPage page)
	{
		// The offsets are applied to the current position on every call, not set absolutely.
		area_x += _offsetX;
		//yes, Y offset is a subtraction, not addition, read the javadocs in
		//the parent class re the position of (0,0)
		area_y -= _offsetY;
	}
	public int getLineWidth()
	{
		return lineWidth;
	}
}
