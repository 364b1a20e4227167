/*
 * Handles table cells and the rows they imply. start finds the enclosing body, header or footer,
 * then the current row. If no row is open before a table-level object, it creates one, adds it to
 * that body and pushes it. A cell flagged to start a row first closes the current row, finishing
 * its rowspans. The cell is added to the row and pushed. end pops the cell and, if it ended the
 * row, also pops the row and updates its body's rowspans.
 */
package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableFooter;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.formattingobjects.FOTableRow;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class TableCellTag extends Tag
{
	private static Class [] validParents = new Class[]{TypeHelper.typeof(FOTableBody.class), TypeHelper.typeof(FOTableHeader.class), TypeHelper.typeof(FOTableFooter.class)};
	private static Class [] rowTypes = new Class[]{TypeHelper.typeof(FOTableRow.class)};
	/**
	 * Stop types for the row search: reaching one of these before a row yields null.
	 */
	private static Class [] tableTypes = new Class[]{TypeHelper.typeof(FOTable.class), TypeHelper.typeof(FOTableBody.class), TypeHelper.typeof(FOTableHeader.class), TypeHelper.typeof(FOTableFooter.class)};
	
	private FOTableRow startNewRow(XMLContext context,FOTableBody body)
	{
		FOTableRow row = new FOTableRow(context.rc);
		row.setParent(context.peek());
		
		body.add(row);
		
		return row;
	}
	
	public void start(XMLContext context, GenericMap attrs)
	{
		if(context.getClass().equals(TypeHelper.typeof(XMLContext.class)))
		{
			
		}
		
		boolean startedImpliedRow = false;
		
		FOTableBody body = (FOTableBody)context.saxloaderimpl.getGoingBackUpStack(validParents);
		if(body == null)
			throw new LANLENORException(context.getXMLLocation()+" Found a "+"fo:table-cell"+" not contained in a "+"fo:table-body"+" or "+"fo:table-header"+" or "+"fo:table-footer");
		
		FOTableRow row = (FOTableRow)context.saxloaderimpl.getGoingBackUpStack(rowTypes,tableTypes);
		if(row == null)//we found a table that wasn't a row, e.g. a table body stopping us going back up any further
		{
			startedImpliedRow = true;//the row is implied by this cell
			row = startNewRow(context,body);
			context.push(row);
		}

		FOTableCell cell = new FOTableCell(context.rc);
		cell.setProperties_ZOrder_Parent(attrs, context);
		
		ObjectWithAttributes temp = new ObjectWithAttributes(context.rc);
		temp.createProperties(context, attrs);
		
		// When this cell already opened an implied row, the start-row flag adds no second row.
		if(temp.get((short) 208).getBool() && !startedImpliedRow)//starts-row="true"
		{
			//we start a new row
			body.updateRowspansAfterReadingAllCellsInRow();
			context.pop();//pop the old row
			row = startNewRow(context,body);
			context.push(row);
		}
		// Only flags the cell; the row itself is closed in end when this cell finishes.
		if(temp.get((short) 205).getBool())
		{
			cell.setCellEndedRow(true);
		}
		
		cell.setParent(context.peek());
		row.addSettingColumnNumber(cell);
		
		context.push(cell);
	}
	
	public void end(XMLContext context)
	{
		// Expects the cell pushed by start on top; any other object there causes a
		// ClassCastException.
		FOTableCell cell = (FOTableCell)context.peek();
		context.pop();
		
		if(cell.endedRow())
		{
			Object maybeRow = context.peek();
			// The next object is popped even when it is not a row; rowspans are updated only for a
			// row whose parent is a body.
			context.pop();//pop the table row
			if(maybeRow instanceof FOTableRow)
			{
				FOTableRow row = (FOTableRow)maybeRow;
				
				Object prnt = row.getParent();
				if(prnt instanceof FOTableBody)
				{
					FOTableBody body = (FOTableBody)prnt;
					body.updateRowspansAfterReadingAllCellsInRow();
				}
			}
		}
	}
}
