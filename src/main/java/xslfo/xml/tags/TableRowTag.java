package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableFooter;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.formattingobjects.FOTableRow;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class TableRowTag extends Tag
{



	static
	{
        validParents = new Class[] { TypeHelper.typeof(FOTableBody.class),
									 TypeHelper.typeof(FOTableHeader.class),
									 TypeHelper.typeof(FOTableFooter.class)};


        tableParent = new Class[] {TypeHelper.typeof(FOTable.class)};
	}


	private static Class[] validParents;
	private static Class[] tableParent;


	/**
	 * Add a table row to a body object
	 * @param context provides information about the state of the parser.
	 * @param atts to set.
	*/
	public void start(XMLContext context, GenericMap atts)
	{
        // A row may only sit in a body, header or footer. Without one of them on the stack the row
        // is rejected.
        FOTableBody body = (FOTableBody) context.saxloaderimpl.getGoingBackUpStack(validParents);
		if (body != null)
		{
			//Make sure that specific attributes are not in the row.
			for (int i = 0; i < badAttributes.length; i++)
			{
				// Padding attributes are removed, with a warning, before the properties are set,
				// so they never reach the row.
				if (atts.containsKey(badAttributes[i]))
				{
					atts.Remove(badAttributes[i]);
					Logger logger = Logger.getLogger();
					logger.warning(context.getXMLLocation() +
							" fo:row should not have attribute '" + badAttributes[i] + "', see spec page 134");
				}
			}

			FOTableRow row = new FOTableRow(context.rc);
			row.setProperties_ZOrder_Parent(atts, context);

			// The row is added to its body and then pushed, so the cells read next find it on top
			// of the stack.
			body.add(row);
			context.push(row);
		}
		else
		{
			throw new LANLENORException(context.getXMLLocation() + " Found a " +
                                      "fo:table-row" +
									  " not contained in an " +
									  "fo:table");
		}
	}


    public void end(XMLContext context)
    {
        Object obj = context.peek();

        if (obj instanceof FOTableRow) {
            FOTableRow row = (FOTableRow) obj;

            // The row is marked complete before the body recomputes row spans, since spans are
            // settled only once all cells of the row are read.
            row._finishedReading = true;
            row.invalidateTraits();
        
            Object prnt = row.getParent();
            if (prnt instanceof FOTableBody)
            {
                FOTableBody parentBody = (FOTableBody) prnt;
                parentBody.updateRowspansAfterReadingAllCellsInRow();
            }

            context.pop();

            //We are inside a table row, check to see if we should render that body now.
            //Walk up the parents: the body must permit a partial table and hold
            //enough rows, and the enclosing table must be top-level.
            boolean permitRenderOfPartialTable = true;
	        ObjectWithAttributes parent = row.getParent();
            FOTable table = null;
            FOTableBody body = null;
            int rows = 0;
            // The walk stops at the first FOTable. The body found below it decides by its
            // permission and its row threshold: e.g. 8 rows against a threshold of 10 waits for
            // more rows.
            while (parent != null && permitRenderOfPartialTable)
            {
                if (parent instanceof FOTableBody)
                {
                    body = (FOTableBody) parent;
                        
                    //If we are not allowed to do a partial table, then return.
                    if (!body.permitRenderOfPartialTable())
                    {
                        permitRenderOfPartialTable = false;
                        break;
                    }
                    rows = body.getRowCount();
                    int maxRowsBeforeRendering = body.getMaxRowsBeforeRendering();

                    //If this Body is not big enough then return.
                    if (rows < maxRowsBeforeRendering)
                    {
                        permitRenderOfPartialTable = false;
                        break;
                    }
                }
                //Only a top-level table may be rendered partially
                else if (parent instanceof FOTable)
                {
                    table = (FOTable) parent;
                    if (!table.isTopLevel()) {
                        permitRenderOfPartialTable = false;
                        break;
                    } else {
                        permitRenderOfPartialTable = true;   
                        break;
                    }
                }
                parent = parent.getParent();
            }
            

            // The table stays null when no FOTable is above the row, and then nothing is rendered
            // here.
            if (permitRenderOfPartialTable && table != null)
            {
                //If inside static-content, we do not render here.
                if (!table.isInsideStaticContent(context))
                {
                    //Mark the table as incomplete since it is about to be rendered anyway.
                    table.setIsIncomplete(true);
                    int rowCntStart = body.getRowCount();
                    context.document.add(context, table);
                    // Comparing the body's row count before and after the add tells whether the
                    // attempt rendered any rows.
                    int rowCntEnd = body.getRowCount();
                    
                    //If no rows were rendered, increase the amount of rows
                    //required for a partial table so we can try again.
                    if (rowCntStart == rowCntEnd) {
                        // E.g. 10 rows still held after the attempt means none were rendered, so
                        // the threshold is raised before the next try instead of retrying at every
                        // row.
                        body.increaseRowsBeforeRendering();
                    }
                }
            }
        }
    }

	/**
	 * Checked in start. Any of these on fo:table-row is dropped with a warning.
	 */
	private static String[] badAttributes = 
	{
		"padding",
		"padding-after",
		"padding-before",
		"padding-bottom",
		"padding-end",
		"padding-left",
		"padding-right",
		"padding-start",
		"padding-top"

	};

}
