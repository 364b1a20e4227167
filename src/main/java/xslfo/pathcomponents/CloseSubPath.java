/*
 * CloseSubPath: closes the current subpath by delegating to the text state.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class CloseSubPath extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		ts.closePath(rc);
	}
}
