/*
 * SetFillColor: sets the non-stroking colour used by later fills, holding the colour given at
 * construction.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.color.FOColour;
import xslfo.renderer.RenderingContext;

public class SetFillColor extends PathComponent
{
	private FOColour _color;
	public SetFillColor(FOColour color)
	{
		_color = color;
	}

	/**
	 * Returns the stored colour so callers can inspect it without executing the step.
	 */
	public FOColour getColor()
	{
		return _color;
	}

	public void execute(RenderingContext rc, TextState ts)
	{
		ts.setNonStrokingColor(rc, _color);
	}
}
