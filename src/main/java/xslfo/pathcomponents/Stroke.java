/*
 * Stroke: paints the outline of the current path with the current stroke settings.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class Stroke extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.stroke(rc);
	}
}
