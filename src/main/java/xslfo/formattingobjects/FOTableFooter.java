/*
 * A table footer whose behaviour comes entirely from FOTableHeaderOrFooter.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOTableFooter extends FOTableHeaderOrFooter implements Cloneable {
	public FOTableFooter
	(RenderingContext rc) { 
		super(rc); 
	}

}
