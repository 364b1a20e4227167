/*
 * Dashed: writes a PDF dash pattern of 3 on, 3 off, starting at phase 0.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class Dashed extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		rc.write("[3] 0 d");
	}
}
