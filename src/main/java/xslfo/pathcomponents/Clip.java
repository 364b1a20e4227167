/*
 * Clip: turns the current path into a clipping region after setting the stroke width to zero.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class Clip extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.setStrokeWidth(rc, 0);
		ts.clip(rc);
	}
}
