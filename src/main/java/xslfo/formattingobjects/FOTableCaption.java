/*
 * A composite block for table captions that only supplies "table-caption" as its error-message
 * label.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOTableCaption extends FOCompositeBlock {

	/**
	 * Constructor
	 * @param rc  RenderingContext
	 */
	public FOTableCaption(RenderingContext rc) {
		super(rc);
	}
	
	public String getBlockDescriptionForErrorMessages() {
		return "table-caption";
	}
}
