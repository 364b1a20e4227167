/*
 * Abstract base that only passes the rendering context on to ObjectWithAttributes.
 */
package xslfo.formattingobjects;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class FlowOrStaticContent extends ObjectWithAttributes {
	
	public FlowOrStaticContent(RenderingContext rc) {
		super(rc);
	}
}
