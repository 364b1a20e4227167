/*
 * Draws a stored point path into the page content through the shared TextState, then resets that
 * state; the constructor's priority is passed to GraphicObject.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IWriteable2;
import lanlenor.logical.PointPath;

import xslfo.renderer.RenderingContext;

public class PDFPath extends GraphicObject implements IWriteable2, IHasPriority
{
	private PointPath _path;

	public void writeAsPDF(RenderingContext rc, final TextState pts)
	{
		pts.graphicsPath(rc, _path);
		pts.reset(rc);
	}

	public PDFPath(PointPath p, int prior)
	{
		super(prior);
		_path = p;
	}
}
