/*
 * A path step that keeps one end point and, when executed, draws a straight line to it through the
 * given text state.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class LineTo extends PathComponent
{
	private int _x;
	private int _y;
	public LineTo(int x, int y)
	{
		_x = x;
		_y = y;
	}
	public int getX()
	{
		return _x;
	}
	public int getY()
	{
		return _y;
	}
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.lineTo(rc, _x, _y);
	}

}
