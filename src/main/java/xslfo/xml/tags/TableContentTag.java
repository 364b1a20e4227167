/*
 * Shared end handling for table content blocks: before the block ends, a row still open on top of
 * the stack is popped. If that row belongs to a body, its rowspans are finished first.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableRow;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public abstract class TableContentTag extends AbstractBlockTag
{

	@Override
	protected void preEnd(XMLContext context, FOBlock block)
	{
		ObjectWithAttributes top = context.peek();
		// A row stays on the stack when no cell in it ended the row, so it is closed here.
		if(top instanceof FOTableRow)
		{
			if(top.getParent() instanceof FOTableBody)
				((FOTableBody) top.getParent()).updateRowspansAfterReadingAllCellsInRow();
			context.pop();//pop the open row element
		}
	}
	
}
