package xslfo.formattingobjects;

import lanlenor.logging.Logger;

import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class FOWordPageNumber extends FOWordBaseForNumbering {

	// this is a dynamic word, because the page number is not known until the
	// enclosing page has been determined, so it is filled in by updateDynamicContent

	// constructors - cannot explicitly specify page-number, these are calculated and
	// not known at construct time
	public FOWordPageNumber(RenderingContext rc, float fontSize, LogicalPage page) {
		super(rc, fontSize, page);
	}
	
	/**
	 * The page number comes from the nearest LogicalPage ancestor at call time, not from the page
	 * given at construction. With no such ancestor, a warning is logged and the text is left
	 * unchanged.
	 */
	public void updateDynamicContent(RenderingContext rc) {
		LogicalPage page = null;
		ObjectWithAttributes p = this;
		while (null != p && !(p instanceof LogicalPage)) {
			p = p.getParent();
		}
		if (null == p) {
			Logger.getLogger().warning("Cannot find parent page to get page number");
			return;
		}
		
		page = (LogicalPage) p;
		if (null != page) {
			int pageNumber = page.getLogicalPageNumber();
			setTextFromNumber(pageNumber);
		}		
	}
}
