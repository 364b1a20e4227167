/*
 * Dotted: writes a PDF dash pattern of 1 on, 1 off, starting at phase 1.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public class Dotted extends PathComponent
{
	public void execute(RenderingContext rc, TextState ts)
	{
		rc.write("[1] 1 d");
	}
}
