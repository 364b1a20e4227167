/*
 * Computes each table column's width in mps from its fo:table-column elements and returns an array
 * indexed by zero-based column number. A first pass places each column, records fixed widths in
 * the array and collects proportional columns. A second pass treats every slot still at zero or
 * below as proportional, creating a default column of proportion 1 where none was declared. The
 * space left after fixed widths is then split among proportional columns by their share of the
 * summed proportions.
 */
package xslfo.utils.columwidthcalcs;

import java.util.Iterator;

import system.Convert;
import system.MathHelper;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.properties.Property;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public class ColumnWidthCalculatorUsingTableColumns extends ColumnWidthCalculator
{
    /**
     * Group 1 captures the argument inside proportional-column-width(...), which is later parsed
     * as the proportion.
     */
    private RegexWrapper _proportionalRegex =
    	new RegexWrapper("proportional-column-width\\((.*)\\)");

    public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthLessIndents,int colCount)
    {
	int possible = widthLessIndents;

	GenericList columns = table.getColumns();

	GenericList fixedWidthCols = new GenericList();
	GenericList proportionals = new GenericList();

	int[] colWidthMps = new int[colCount];


	int totalFixedWidth = 0;
	// loop through and initialize
	int defaultColNo = 1;
	for(Iterator colitr = columns.iterator();
	    colitr.hasNext();)
	{
	    FOTableColumn col = (FOTableColumn)colitr.next();
	    Property propWidth = col.get((short) 203);
	    String width = propWidth.getString(col);

	    // Columns without an explicit number follow the previous column, so one after a column
	    // numbered 3 becomes 4.
	    int actualColumnNumber = defaultColNo;
	    if (col.attributeExists((short) 202))
	    {
		Property cw = col.get((short) 202);
		actualColumnNumber = cw.getInteger();
	    }
	    // A missing width falls back to "3cm" and column 1 after a warning.
	    if (width == null)
	    {
		system.StringBuilder buff = new system.StringBuilder();
		buff.append("fo:table-column")
		    .append(" element has no ")
		    .append(Ids.names[203])
		    .append(" attribute");
		Logger.getLogger().warning(buff.toString());
		actualColumnNumber = 1;
		width = "3cm";
	    }
	    // Out-of-range numbers are forced to column 1, so the zero-based index below always fits
	    // the array.
	    if ((actualColumnNumber < 1) || (actualColumnNumber > colCount))
	    {
		system.StringBuilder buff = new system.StringBuilder();
		buff.append("fo:table-column")
		    .append(" element has invalid ")
		    .append(Ids.names[202])
		    .append(" attribute '")
		    .append(actualColumnNumber)
		    .append("'");
		Logger.getLogger().warning(buff.toString());
		actualColumnNumber = 1;
	    }

	    int zeroBased = (actualColumnNumber - 1);
	    // correct the column number
	    col.setCorrectColumnNumberZeroBased(zeroBased);

	    // Proportional columns are not written to the array here, so their slots stay 0 until the
	    // final pass.
	    if (_proportionalRegex.IsMatch(width))
	    {
		proportionals.add(col);
	    }
	    else
	    {
		int widthMps = propWidth.getMps(col);
		totalFixedWidth += widthMps;
		// A duplicate column number overwrites the earlier slot, but both widths remain in the
		// total.
		colWidthMps[zeroBased] = widthMps;
		fixedWidthCols.add(col);
	    }
	    defaultColNo = actualColumnNumber+1;
	}

	// columns left without a fixed width are sized proportionally
	for(int i=0; i < colWidthMps.length; i++)
	{
	    // Slots still at 0 or below have no fixed width, which covers declared proportional
	    // columns and numbers no element claimed.
	    if (colWidthMps[i] <= 0)
	    {
		boolean added = false;
		int correctColNo = i;
		for(Iterator colitr1 = columns.iterator();
		    colitr1.hasNext();)
		{
		    FOTableColumn col = (FOTableColumn)colitr1.next();
		    if (col.getCorrectColumnNumberZeroBased() == correctColNo)
		    {
			if (!proportionals.contains(col))
			{
			    proportionals.add(col);
			}
			added = true;
			break;
		    }
		}
		// No element claims this slot, so a column of proportion 1 is made so it still gets a
		// share.
		if (!added)
		{
		    FOTableColumn newie = new FOTableColumn(rc);
		    newie.setCorrectColumnNumberZeroBased(correctColNo);
		    proportionals.add(newie);
		    Property prop = rc.getFactory().makeNew(203);
		    prop.setSpecified(rc,"proportional-column-width(1)");
		    newie.addProperty((short) 203,prop);
		}
	    }
	}




	if (totalFixedWidth > possible)
	{
	    // The table's flag keeps this warning to one per table across repeated calculations.
	    if (!table.haveWarnedAboutColumnWidths())
	    {
		table.setHaveWarnedAboutColumnWidths(true);
		Logger.getLogger().warning(new StringBuffer().append(table.getXMLLocation()).append(" fo:table element has fixed width fo:table-column attributes equalling '").append(MathHelper.Round(totalFixedWidth * 3.528e-05F,4)).append("cm', available space is only '").append(MathHelper.Round(possible * 3.528e-05F,4)).append("cm").append("'").toString());
	    }
	    boolean scale = false;
	    if (scale)
	    {
		// shrink til it fits
		float proportion = ((float)possible) / ((float)totalFixedWidth);
		for(Iterator colitr1 = fixedWidthCols.iterator();
		    colitr1.hasNext();)
		{
		    FOTableColumn col = (FOTableColumn)colitr1.next();
		    Property prop = col.get((short) 203);
		    int widthMps = prop.getMps(col);
		    totalFixedWidth -= widthMps;

		    widthMps = (int)(widthMps*proportion);

		    int correct = col.getCorrectColumnNumberZeroBased();
		    if ((correct >=0)&&(correct<colWidthMps.length))
		    {
			colWidthMps[correct] = widthMps;
		    }

		    totalFixedWidth += widthMps;
		    prop.setMps(widthMps);
		}
	    }
	}

	// Negative when fixed widths overflow; the max(0, ...) below then gives every proportional
	// column width 0.
	int availableForProportionalColumns = possible - totalFixedWidth;

	if ((availableForProportionalColumns < 0)&&(proportionals.size() > 0))
	{
	    Logger.getLogger().warning(new StringBuffer().append("fo:table element has fixed width fo:table-column attributes equalling '").append(totalFixedWidth).append("', available space is only '").append(possible).append("' and proportional width columns have no available space").toString());
	}


	if (proportionals.size() > 0)
	{
	    // now proportionally size columns
	    float totalPropAmounts = 0;
	    for(Iterator colitr1 = proportionals.iterator();
		colitr1.hasNext();)
	    {
		FOTableColumn col = (FOTableColumn)colitr1.next();
		String width = col.get((short) 203).getString(col);

		// A width that fails to parse logs an error and adds nothing to the total.
		try
		{
		    String value = _proportionalRegex.execute(width).value(0,1);
		    float proportion = Convert.ToSingle(value, ByteHelper.NZFormat);

		    col.setProportion(proportion);

		    totalPropAmounts += proportion;
		}
		catch(Exception e)
		{
		    Logger.getLogger().severe(new StringBuffer().append("Failed to extract column proportion from '").append(width).append("'").toString());
		}
	    }

	    // With a zero total, proportional slots keep their current value, usually 0.
	    if (totalPropAmounts > 0f)
	    {
		for(Iterator colitr2 = proportionals.iterator();
		    colitr2.hasNext();)
		{
		    FOTableColumn col = (FOTableColumn)colitr2.next();
		    float pro = col.getProportion();
		    // Example: 6000 mps available and proportions 1 and 3 give a total of 4, so the shares
		    // are 0.25 and 0.75 and the widths 1500 and 4500.
		    float part = pro/totalPropAmounts;
		    colWidthMps[col.getCorrectColumnNumberZeroBased()] =
			(int)(part*Math.max(0, availableForProportionalColumns));
		}
	    }
	}

	return colWidthMps;
    }

}
