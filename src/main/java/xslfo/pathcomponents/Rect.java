/*
 * Rect: adds a rectangle to the current path, with the corner given by its top-left point and the
 * size given by its width and height.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class Rect extends PathComponent
{
	public int _top;
	public int _left;
	public int _width;
	public int _height;

	public Rect(int top, int left, int width, int height)
	{
		_top = top;
		_left = left;
		_width = width;
		_height = height;
	}

	public void execute(RenderingContext rc, TextState ts)
	{
		// The height is negated so the rectangle extends downward from _top; for example, top 100
		// and height 20 cover y 80 to 100.
		ts.rect(rc, _left, _top, _width, - _height);
	}
}
