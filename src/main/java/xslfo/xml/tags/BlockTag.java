/*
 * Plain block tag: AbstractBlockTag's start/end path handles an FOCompositeBlock, and preEnd
 * flushes its buffered unformatted lines before end attaches or outputs it.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.utils.XMLContext;

public class BlockTag extends AbstractBlockTag {
	protected FOBlock makeBlock(XMLContext ec) {
		return new FOCompositeBlock(ec.rc);
	}
	protected void preEnd(XMLContext ec, FOBlock block) {
		if (block instanceof FOCompositeBlock) {
			((FOCompositeBlock) block).flushUnformattedLines();
		}
	}
}
