/*
 * PathComponent: one drawing step that writes itself through a rendering context and text state.
 */
package xslfo.pathcomponents;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public abstract class PathComponent
{
	public abstract void execute(RenderingContext rc, TextState ts);
}
