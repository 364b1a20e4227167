/*
 * Holds a rectangle with a given width, height and line width, placed at an x/y offset from the
 * area position it gets during layout.
 */
package lanlenor.logical;

import xslfo.logical.GraphicObjectWithAttributes;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class RectangleSegmentEx extends GraphicObjectWithAttributes
{
	private int lineWidth;
	
	public RectangleSegmentEx(RenderingContext rc,
		int x, int y,
		int widthMps, int heightMps,
		int lineWidthMps)
	{
		super(rc);
		area_inlineProgressionDimension = widthMps;
		area_blockProgressionDimension = heightMps;
		lineWidth = lineWidthMps;
		_offsetX = x;
		_offsetY = y;
	}
	
	public int recalculateBlockProgressionDimension()
	{
		// Takes the larger of the y offset and the height and drops its sign: offset 500 and
		// height 200 give 500, while offset -300 and height -400 give 300.
		area_blockProgressionDimension = Math.abs(Math.max(this._offsetY, area_blockProgressionDimension));
		return this.area_blockProgressionDimension;
	}

	public void positionObjectsOnPage(LogicalPage page)
	{	
		area_x += this._offsetX;
		area_y -= this._offsetY;
	}
		
	public int getLineWidth()
	{
		return lineWidth;
	}
}
