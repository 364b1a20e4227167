/*
 * Handles table columns. start finds the enclosing FOTable further up the loader's stack and warns
 * when a column appears directly in a body. It then adds to the table as many FOTableColumn
 * objects as property 206 asks for. When the column-number property is given, each copy gets its
 * own number counting up from that value. Only the last column made is pushed.
 */
package xslfo.xml.tags;

import system.Convert;
import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.generated.ColumnNumberProperty;
import xslfo.utils.XMLContext;

public class TableColumnTag extends Tag
{	
	public void start(XMLContext context, GenericMap attrs)
	{
		FOTable table = (FOTable)(context.saxloaderimpl.getGoingBackUpStack(TypeHelper.typeof(FOTable.class)));
		
		if(table == null)
			throw new LANLENORException(context.getXMLLocation()+" Found a "+"fo:table-column"+" not contained in a "+"fo:table");
		
		//test to see if we're inside a table body
		ObjectWithAttributes top = context.peek();
		if(top != null && top instanceof FOTableBody)
		{
			Logger.getLogger().warning(context.getXMLLocation()+" fo:table-column elements should be under the fo:table not the fo:table-body");
		}
		
		ObjectWithAttributes temp = new ObjectWithAttributes(context.rc);
		temp.createProperties(context, attrs);
		
		int repeats = temp.get((short) 206).getInteger();
		// A count of 0 or less is logged and treated as 1, so at least one column is always added
		// and col is never null when pushed.
		if(repeats < 1)
		{
			Logger.getLogger().warning("The attribute 206 cannot be less than 1, using 1");
			repeats = 1;
		}
		
		FOTableColumn col = null;
		
		boolean needToResetColumnNumber = false;
		int resetTo = 0;
		if(temp.hasProperty((short) 202))
		{
			needToResetColumnNumber = true;
			resetTo = temp.get((short) 202).getInteger();
		}
		
		for(int i=0;i<repeats;i++)
		{
			col = new FOTableColumn(context.rc);
			col.setProperties_ZOrder_Parent(attrs, context);
			
			if(needToResetColumnNumber)
			{
				ColumnNumberProperty prop = (ColumnNumberProperty)col.get((short) 202);
				// Post-increment numbers the copies in sequence, e.g. a value of 3 with three
				// repeats gives columns 3, 4 and 5.
				prop.setSpecified(context.rc, Convert.toString(resetTo++));
			}
			
			table.addColumn(col);
		}
		
		context.push(col);
	}
	
}
