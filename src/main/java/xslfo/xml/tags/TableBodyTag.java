/*
 * Makes an FOTableBody as the block and attaches it to the nearest FOTable found going back up the
 * loader's stack. The open-row cleanup at end is inherited from TableContentTag.
 */
package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.utils.XMLContext;

public class TableBodyTag extends TableContentTag
{
	@Override
	protected FOBlock makeBlock(XMLContext context)
	{
		return new FOTableBody(context.rc);
	}
	
	@Override
	public boolean attachChildObjectToParent(XMLContext context,FOBlock block)
	{
		FOTable table = (FOTable)(context.saxloaderimpl.getGoingBackUpStack(TypeHelper.typeof(FOTable.class)));
		
		// No enclosing table anywhere up the stack is a hard error, not a warning.
		if(table == null)
			throw new LANLENORException(block.getXMLLocation()+" Found a "+"fo:table-body"+" not contained in a "+"fo:table");

		table.addBody((FOTableBody)block);
		return true;
	}
	
}
