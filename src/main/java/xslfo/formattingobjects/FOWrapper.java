/*
 * A formatting object that carries attributes and accepts character data as content.
 */
package xslfo.formattingobjects;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class FOWrapper extends ObjectWithAttributes {
	public FOWrapper(RenderingContext rc) {
		super(rc);
	}
	
	public boolean canContainCharacterData() {
		return true;
	}
}
