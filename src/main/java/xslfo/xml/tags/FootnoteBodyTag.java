/*
 * Block tag for fo:footnote-body: creates an FOFootnoteBody and, instead of adding it to a block
 * container, walks up the parents to the nearest FOFootnote and makes it that footnote's body.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFootnote;
import xslfo.formattingobjects.FOFootnoteBody;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class FootnoteBodyTag extends AbstractBlockTag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#makeBlock(xslfo.utils.XMLContext)
	 */
	protected FOBlock makeBlock(XMLContext ec) {
		return new FOFootnoteBody(ec.rc);
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#attachChildObjectToParent(xslfo.utils.XMLContext, xslfo.formattingobjects.FOBlock)
	 */
	public boolean attachChildObjectToParent(XMLContext ec, FOBlock destblock) {
		ObjectWithAttributes p = destblock.getParent();

		while (p != null) {
			// The first FOFootnote ancestor wins, and the walk does not stop at a flow; if none is
			// found, false leaves the body unmarked as contained, so end adds it to the document
			// when it is outside static content.
			if (p instanceof FOFootnote) {
				FOFootnote fn = (FOFootnote) p;
				fn.setBody((FOFootnoteBody) destblock);

				return true;
			} else {
				p = p.getParent();
			}
		}

		return false;
	}

}
