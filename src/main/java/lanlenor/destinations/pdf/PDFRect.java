/*
 * Fills a rectangle with a colour in the page content, then resets the text state; the priority
 * goes to GraphicObject and the position supplies the tie-break values.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IHasSubPriority;
import lanlenor.interfaces.IWriteable2;

import xslfo.color.FOColour;
import xslfo.renderer.RenderingContext;

public class PDFRect extends GraphicObject implements IWriteable2, IHasPriority, IHasSubPriority
{
	private int _x, _y, _widthMps, _heightMps;
	private FOColour _fillColor;

	public void writeAsPDF(RenderingContext rc, final TextState pts)
	{
		pts.graphicsFilledRectangle(rc, _x, _y, _widthMps,_heightMps, _fillColor);
		pts.reset(rc);
	}

	public PDFRect(int priority, int x, int y, int width, int height, FOColour fillColor)
	{
		super(priority);

		_x = x;
		_y = y;
		_widthMps = width;
		_heightMps = height;
		_fillColor = fillColor;
	}

	/**
	 * Returns y negated, so that for example y 5000 gives -5000 and y 1000 gives -1000, and a
	 * higher y has the lower sub-priority.
	 */
	public int getSubPriority()
	{
		return -_y;
	}

	public int getSubSubPriority()
	{
		return _x;
	}
}
