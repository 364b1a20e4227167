/*
 * A deferred word that shows the page number of the object whose id it references. It starts with
 * placeholder text. updateDynamicContent asks the rendering context for that page and its number
 * format, then replaces the characters with roman or decimal text.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IUpdateWhenDeferredLineWritten;
import xslfo.interfaces.IsWordWhichShouldBeDeferred;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RomanNumerals;

public class FOWordPageNumberCitation extends FOWord implements
		IsWordWhichShouldBeDeferred, IUpdateWhenDeferredLineWritten {

	public FOWordPageNumberCitation(RenderingContext rc, float fontSize,
			LogicalPage page) {
		super(rc, fontSize, page);
		setHasDynamicContent(false);

		// placeholder text until the referenced page number is known
		String text = "[id]";		
		clearchars();
		for (int i = 0; i < text.length(); i++) {
			push_back(text.charAt(i));
		}
	}

	public boolean isWhiteSpace() {
		return false;
	}

	private void setTextFromNumber(RenderingContext rc, String refid, int pageNumber) {
		String form = "1";
		if (null != rc) {			
			form = rc.getNumberFormatForPageSequence(refid);
		}
		String text = "";
		// For example, page 4 in form "i" becomes lower-case roman. Any other form, including the
		// "1" used when rc is null, gives decimal digits.
		if ("i".equals(form) || "I".equals(form)) {
			text = RomanNumerals.convert(pageNumber);
			if (null != text) {
				if ("i".equals(form)) {
					text=text.toLowerCase();
				}
			}
		} else {
			system.StringBuilder buff = new system.StringBuilder();
			buff.append(pageNumber);
			text = buff.toString();
		}
		clearchars();
		
		for (int i = 0; i < text.length(); i++) {
			push_back(text.charAt(i));
		}
	}
	public void updateDynamicContent(RenderingContext rc) {
		String refid = this.get((short) 226).getString(this);
		// With no reference id, the placeholder text is kept.
		if (null == refid) {
			return;
		}
		int pageNumber = rc.getPageNumberForId(refid);
		setTextFromNumber(rc, refid, pageNumber);
	}

	public FOCompositeBlock getContainingBlock() {
		ObjectWithAttributes p = this.getParent();
		// Returns null when no FOCompositeBlock ancestor exists.
		while (null != p && !(p instanceof FOCompositeBlock)) {
			p = p.getParent();
		}
		return (FOCompositeBlock) p;
	}
}
