/*
 * SetWidth: sets the stroke line width to the value given at construction each time it executes.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class SetWidth extends PathComponent
{
	private int _width;
	public SetWidth(int width)
	{
		_width = width;
	}

	public void execute(RenderingContext rc, TextState ts)
	{
		ts.setStrokeWidth(rc, _width);
	}
}
