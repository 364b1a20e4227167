/*
 * A word that forces a line break; beyond FOWord it only reports isLineBreak as true.
 */
package xslfo.formattingobjects;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FOWordLineBreak extends FOWord {
	public FOWordLineBreak(RenderingContext rc, float fontSize, LogicalPage page) {
		super(rc, fontSize, page);
	}

	public boolean isLineBreak() {
		return true;
	}
}
