/*
 * FillUsingEvenOddRule: fills the current path with the even-odd rule, so overlapping inner
 * regions can stay unfilled.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class FillUsingEvenOddRule extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.fillUsingEvenOddRule(rc);
	}
}
