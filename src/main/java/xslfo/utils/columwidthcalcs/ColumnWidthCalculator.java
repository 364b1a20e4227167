package xslfo.utils.columwidthcalcs;

import xslfo.formattingobjects.FOTable;
import xslfo.renderer.RenderingContext;

public abstract class ColumnWidthCalculator
{
	/**
	 * Calculates column widths in millipoints from the available
	 * width, which already has the table's indents removed.
	 */
    public abstract int[] calcColumnWidthsImpl(RenderingContext rc,
					       FOTable table,
					       int widthMps,
					       int colCount);


    /**
     * The column count is the table's highest column number, so the result has one entry for every
     * column up to it.
     */
    public int[] calcColumnWidths(RenderingContext rc,
				  FOTable table,
				  int widthLessIndents)
    {
	int colCount = table.getHighestColumnNumber();
	return calcColumnWidthsImpl(rc,table,widthLessIndents,colCount);
    }




}
