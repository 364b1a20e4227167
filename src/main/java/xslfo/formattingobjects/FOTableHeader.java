/*
 * A table header whose behaviour comes entirely from FOTableHeaderOrFooter.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOTableHeader extends FOTableHeaderOrFooter implements Cloneable { 
	public FOTableHeader
	(RenderingContext rc) { 
		super(rc); 
	}

}
