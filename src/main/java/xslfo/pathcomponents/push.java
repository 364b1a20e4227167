package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

/**A path component that pushes the current graphics state when executed.
 */
public class push extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		// Later colour, width and clip changes apply on top of the saved state.
		ts.pushGraphicsState(rc);
	}
}
