/*
 * Adds nothing to ObjectWithAttributes. LayoutMasterSetTag pushes one onto the context stack.
 */
package xslfo.xml.tags;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class LayoutMasterSet extends ObjectWithAttributes {
	public LayoutMasterSet(RenderingContext rc) {
		super(rc);
	}
}
