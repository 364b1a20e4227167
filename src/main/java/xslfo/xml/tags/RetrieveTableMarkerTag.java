/*
 * Builds a table-marker retrieval block inside a table header or footer. start resolves the
 * attributes and normalises the within-table retrieve position (code 172) to
 * first-including-carryover when it is not one of the four table values. It then requires the top
 * of the context stack to lie inside a header or footer. Only when that top object is itself the
 * FOTableHeaderOrFooter does it create an FORetrieveTableMarkerBlock and record the header's
 * current row count on it. The block is registered with the header and pushed; any other placement
 * throws.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FORetrieveTableMarkerBlock;
import xslfo.formattingobjects.FOTableHeaderOrFooter;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class RetrieveTableMarkerTag extends Tag {

	@Override
	public void start(XMLContext context, GenericMap attrs) {
		ObjectWithAttributes dummy = new ObjectWithAttributes(context.rc);
		dummy.createProperties(context, attrs);
		dummy.get((short) 169).getString(dummy);
		dummy.get((short) 173).getString(dummy);
		String position = dummy.get((short) 172).getString(dummy);
		
		int pageno = 0;
		LogicalPage page = context.rc.getCurrentPage();
		if(page != null)
		{
			pageno = page.getLogicalPageNumber();
		}
		
		if(position != null && !"first-including-carryover".equals(position) && !"last-ending-within-table".equals(position) && !"last-starting-within-table".equals(position) && !"first-starting-within-table".equals(position))
		{
			Logger.getLogger().warning("The value '"+position+"' is not a valid value for the attribute '"+"retrieve-position-within-table");
			position = "first-including-carryover";
		}
		
		// With an empty stack, header stays null and the exception below is thrown.
		ObjectWithAttributes top = context.peek();
		FOTableHeaderOrFooter header = null;
		
		if(top != null)
		{
			header = ((ObjectWithAttributes)top).getContainingTableHeaderOrFooter();
		}
		
		if(header == null)
		{
			throw new LANLENORException("Found a fo:retrieve-table-marker which is not contained in a fo:table-header or fo:table-footer");
		}
		
		// Inside the branch mtype is set to 1, so the switch takes case 1 and the row count is
		// recorded.
		int mtype = 0;
		if(top instanceof FOTableHeaderOrFooter)
		{
			mtype = 1;
			FORetrieveTableMarkerBlock ret = new FORetrieveTableMarkerBlock(context.rc, mtype);
			ret.setProperties_ZOrder_Parent(attrs, context);
			ret.updateAfterAttributesSet();
			
			switch(mtype)
			{
			case 1:
				//retrieve marker needs to know how many rows before itself are in the table
				FOTableHeaderOrFooter head = (FOTableHeaderOrFooter)header;
				int after = head.getRowCount();
				ret.setPreceedingRowCount(after);			
				break;
			default:
				break;
			}		
			
			// Pushed so the block is the top of the context stack while its content is read.
			header.addRetrieveTableMarker(ret);
			context.push(ret);
		}
		else
		{
			throw new LANLENORException("fo:retrieve-table-marker elements currently only supported as immediate child of fo:table-footer or fo:table-header");
		}
	}

	/**
	 * start pushes the new block, so the base Tag.end is kept here.
	 */
	@Override
	public void end(XMLContext context)
	{
		super.end(context);
	}
}
