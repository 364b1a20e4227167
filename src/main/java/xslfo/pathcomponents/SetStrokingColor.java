/*
 * SetStrokingColor: sets the colour used by later strokes, keeping the colour given at
 * construction for each execute.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.color.FOColour;
import xslfo.renderer.RenderingContext;

public class SetStrokingColor extends PathComponent
{
	private FOColour _color;
	public SetStrokingColor(FOColour color)
	{
		_color = color;
	}

	public void execute(RenderingContext rc, TextState ts)
	{
		ts.setStrokingColor(rc, _color);
	}
}
