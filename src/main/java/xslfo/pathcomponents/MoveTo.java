/*
 * MoveTo: starts a new subpath at a fixed point that is stored at construction and replayed on
 * execute.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class MoveTo extends PathComponent
{
	private int _x;
	private int _y;
	public MoveTo(int x, int y)
	{
		_x = x;
		_y = y;
	}
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.moveTo(rc, _x, _y);
	}

}
