/*
 * Block tag for fo:footnote: creates an FOFootnote and attaches it to the nearest ancestor that
 * accepts footnotes rather than to a block container.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFootnote;
import xslfo.interfaces.IContainFootnotes;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class FootnoteTag extends AbstractBlockTag {
	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#makeBlock(xslfo.utils.XMLContext)
	 */
	protected FOBlock makeBlock(XMLContext ec) {
		return new FOFootnote(ec.rc);
	}

	/**
	 * Only delegates to the inherited end.
	 */
	public void end(XMLContext ec) {
		super.end(ec);
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#attachChildObjectToParent(xslfo.utils.XMLContext, xslfo.formattingobjects.FOBlock)
	 */
	public boolean attachChildObjectToParent(XMLContext ec, FOBlock destblock) {
		ObjectWithAttributes p = destblock.getParent();

		while (p != null) {
			// The search goes past any FOFlow, unlike the base method; returning true marks the
			// footnote as contained, so end does not add it to the document directly but counts it
			// toward the periodic depth check.
			if (p instanceof IContainFootnotes) {
				((IContainFootnotes) p).addFootnote((FOFootnote) destblock);
				return true;
			} else {
				p = p.getParent();
			}
		}

		return false;
	}
}
