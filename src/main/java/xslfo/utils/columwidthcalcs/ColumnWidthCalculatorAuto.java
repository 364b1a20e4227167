/*
 * Works out column widths for automatic table layout. calcColumnWidthsImpl allocates the
 * per-column arrays held in fields. calculateData then fills them: every maximum starts at the
 * full width, the table's column elements pin widths, and consider scans a limited number of
 * header and body rows for content, minimum and maximum widths. Each column gets its minimum plus
 * a share of the spare width weighted by content width. The width is split evenly instead when a
 * column has no measured content or the minimums already fill the width.
 */
package xslfo.utils.columwidthcalcs;

import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.UA2;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.MinContent;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ColumnWidthCalculatorAuto extends ColumnWidthCalculatorNoTableColumns
{


    private void calculateData(FOTable table,int widthMps, int colCount)
    {
	int cmax = colCount;


	for(int i=0; i < cmax; i++)
	{
	    // Starting every maximum at the whole width leaves columns with no fixed width uncapped.
	    _maxWidth[i] = widthMps;
	}

	// use <fo:table-columns> width attributes first
	GenericList columns = table.getColumns();
	if (columns != null)
	{
	    int defaultColNo = 1;
	    for(Iterator colitr = columns.iterator();
		colitr.hasNext();)
	    {
		FOTableColumn col = (FOTableColumn)colitr.next();

		int actualColumnNumber = defaultColNo;

		if (col.attributeExists((short) 202))
		{
		    Property cw = col.get((short) 202);
		    actualColumnNumber = cw.getInteger();
		}
		if ((actualColumnNumber < 1) || (actualColumnNumber > cmax))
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

		// init
		if (col.hasProperty((short) 203))
		{
		    Property propWidth = col.get((short) 203);

		    if ((propWidth == null) || (propWidth.isAuto()))
		    {
			// ignore
		    }
		    else
		    {
			if ((zeroBased >=0) && (zeroBased < _minWidth.length))
			{
			    // Sets both bounds to the column's own width; body rows scanned later can still
			    // raise the minimum or lower the maximum.
			    _minWidth[zeroBased] = propWidth.getMps(table);
			    _maxWidth[zeroBased] = _minWidth[zeroBased];
			}
		    }
		}
		// An unnumbered column follows the previous one, so a column numbered 3 makes the next
		// unnumbered column 4.
		defaultColNo= actualColumnNumber+1;
	    }
	}


	// look for maximum widths from headers


	if (UA2.AutoLayoutHeaderRowsToConsider > 0)
	{
	    FOTableHeader header = table.getHeader();
	    if (header !=null)
	    {
		consider(header,UA2.AutoLayoutHeaderRowsToConsider);
	    }
	}

	// look for minimum widths from body
	if (!_abortAutoFormatUseProportional)
	{
	    int rowsconsidered = 0;
	    for (Iterator bodyitr = table.getBodies().iterator();
		 bodyitr.hasNext();)
	    {
		FOTableBody body = (FOTableBody)bodyitr.next();
		// Each body receives only what is left of the shared row budget, so the limit covers all
		// bodies together.
		rowsconsidered += consider(body,UA2.AutoLayoutBodyRowsToConsider - rowsconsidered);
		if (rowsconsidered >= UA2.AutoLayoutBodyRowsToConsider) { break; }
		if (_abortAutoFormatUseProportional) { break; }
	    }
	}
    }

    public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthMps,int colCount)
    {
	_abortAutoFormatUseProportional = false;

	_maxWidth = new int[colCount];
	_minWidth = new int[colCount];
	_contentWidth = new int[colCount];
	int[] colWidthMps = new int[colCount];

	if ((table.hasProperty((short) 210)) &&
	    ( ("auto".equals(table.get((short) 210)))))
	{
	    _abortAutoFormatUseProportional = true;
	}

	int sumOfColsWithMinWidth = 0;
	int sumOfContentWidth = 0;

	if (!_abortAutoFormatUseProportional)
	{
	    calculateData(table,widthMps,colCount);

	    // initialized width is at table level
	    for(int i=0; i < colWidthMps.length; i++)
	    {
		// A column that no measured cell reached switches the whole table to an even split, which
		// also keeps the content total used below from being zero.
		if (_contentWidth[i] == 0)
		{
		    // a column with no content
		    _abortAutoFormatUseProportional = true;
		    break;
		}


		// Each column starts at its measured minimum, raised if needed to
		// UA2.AutoLayoutMinWidthPts times 1000.
		colWidthMps[i] =
		    Math.max(_minWidth[i],UA2.AutoLayoutMinWidthPts*1000);

		sumOfColsWithMinWidth += colWidthMps[i];
		sumOfContentWidth += _contentWidth[i];
	    }
	}


	if ((_abortAutoFormatUseProportional) ||
	    (sumOfColsWithMinWidth >= widthMps))
	{
	    // use proportional method
	    if (colWidthMps.length == 0)
	    {
		widthMps = 0;
	    }
	    else
	    {
		// Integer division drops any remainder: 100000 over 3 columns gives 33333 each.
		widthMps /= colWidthMps.length;
	    }
	    for(int i=0; i < colWidthMps.length; i++)
	    {
		colWidthMps[i] = widthMps;
	    }
	}
	else
	{
	    int diff = widthMps - sumOfColsWithMinWidth;
	    // use content amounts to calculate
	    for(int i=0; i < colWidthMps.length; i++)
	    {
		// Example: width 300000 and minimums 30000, 20000 and 10000 leave diff 240000; content
		// widths 10, 30 and 60 give the first column 30000 + 24000 = 54000.
		float proportion = ((float)_contentWidth[i])/((float)sumOfContentWidth);
		int freeSpace = (int)(diff * proportion);
		colWidthMps[i] += freeSpace;

		int overflow = colWidthMps[i] - _maxWidth[i];
		// The excess past a maximum moves to the next column, so with a maximum of 40000 the first
		// column above passes 14000 on; excess from the last column is dropped.
		if (overflow > 0)
		{
		    colWidthMps[i] = _maxWidth[i];
		    if ((i+1)< colWidthMps.length)
		    {
			colWidthMps[i+1] += overflow;
		    }
		}
	    }
	}
	return colWidthMps;
    }

    /**
     * Scans the rows of one header or body, stopping when the count already exceeds
     * maxRowsToConsider, and returns the count so callers can track the budget.
     */
    private int consider(FOTableBody body, int maxRowsToConsider)
    {
	int rowsconsidered = 0;

	for(FORowCollectionNode node = body.getRows().start();
	    node != null; node = node.next)
	{
	    xslfo.formattingobjects.FOTableRow row =
		(xslfo.formattingobjects.FOTableRow)node.ptr;

	    if (rowsconsidered > maxRowsToConsider) { break; }
	    rowsconsidered++;


	    for(Iterator cellitr = row.getCells().iterator();
		cellitr.hasNext();)
	    {
		FOTableCell cell = (FOTableCell)cellitr.next();


		// get the min content width
		int colNo = cell.getColumnNumberLowestZeroBased();
		int colspan = cell.getColspan();

		// Cells spanning several columns contribute nothing, so colspan is 1 in every branch
		// below.
		if (cell.getColspan() > 1)
		{
		    // TODO: HONOUR COLSPAN
		    continue;
		}


		// TODO: only allow fixed, or auto

		Property width = cell.get((short) 101);
		// For a compound width only component 283 is examined; if that is still compound the cell
		// is skipped.
		if (width instanceof ACompoundProperty)
		{
		    // take the component which holds the value
		    width = width.get(283);
		}

		if (width.isAuto())
		{
		    MinContent mc = new MinContent();
		    cell.getLengthOfLongestLineForTableAutoFormat(mc);

		    _contentWidth[colNo] = Math.max(_contentWidth[colNo],mc.contentWidth);
		    _minWidth[colNo] = Math.max(_minWidth[colNo],mc.minWidth);
		}
		else if (width instanceof ACompoundProperty)
		{
		    continue;
		}
		else if (!width.isAuto())
		{
		    // A fixed cell width can only lower the column's maximum, never raise it.
		    int max = width.getMps(body);
		    max /= colspan;
		    for(int i=0; i < colspan; i++)
		    {
			if (max < _maxWidth[colNo+i])
			{
			    _maxWidth[colNo+i] = max;
			}
		    }
		}
		else
		{
		    for(int i=0; i < colspan; i++)
		    {
			int min = width.get(281).getMps(cell);
			min /= colspan;
			_minWidth[colNo+i] = Math.max(_minWidth[colNo+i],min);

			int max = width.get(282).getMps(cell);
			max /= colspan;
			_maxWidth[colNo+i] = Math.min(_maxWidth[colNo+i],max);
		    }
		}
		colNo += colspan;

	    }
	}
	return rowsconsidered;
    }

    private int[] _maxWidth;
    private int[] _minWidth;
    private int[] _contentWidth;
    private boolean _abortAutoFormatUseProportional;

}
