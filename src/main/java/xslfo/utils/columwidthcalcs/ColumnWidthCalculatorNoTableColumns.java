/*
 * Splits the available width evenly among the columns, dropping any remainder.
 */
package xslfo.utils.columwidthcalcs;

import xslfo.formattingobjects.FOTable;
import xslfo.renderer.RenderingContext;

public class ColumnWidthCalculatorNoTableColumns extends ColumnWidthCalculator
{
    public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthMps,int colCount)
    {
	int possible = widthMps;
	int[] colWidthMps = new int[colCount];
	// Zero columns yield an empty array without dividing.
	if (colCount > 0)
	{
	    int width = widthMps / colCount;
	    for(int i=0; i < colCount; i++)
	    {
		colWidthMps[i] = width;
	    }
	}


	return colWidthMps;
    }
}
