package xslfo.utils.columwidthcalcs;

import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableColumn;

public class ColumnWidthCalculatorFactory {
    private ColumnWidthCalculatorFactory() {
    }

    /**
     * Returns a ColumnWidthCalculator object suitable for the type of calculator required
     * for this table
     *
     * @return a ColumnWidthCalculator.
     */
    public static ColumnWidthCalculator make(FOTable table) {
	// Fixed layout is chosen when the layout value is fixed, or when every table column has a
	// width.
	String layout = table.get((short) 210).getString(table);
	boolean useFixed = false;
	GenericList columns = table.getColumns();

	if ("fixed".equals(layout)) {
	    useFixed = true;
	} else if ((columns != null) && columns.size() > 0) {
	    // no table attribute, but we have table columns.
	    // we automatically use fixed layouts if these
	    // are all specified
	    // The tables columns determine the width

	    useFixed = true;
	    for (Iterator columnitr = columns.iterator(); columnitr.hasNext();) {
		FOTableColumn column = (FOTableColumn) columnitr.next();
		if (!column.hasProperty((short) 203)) {
		    // not specified
		    useFixed = false;
		    break;
		}
	    }
	}

	if (useFixed) {
	    // Fixed layout with no columns falls back to equal widths.
	    if ((columns == null) || (columns.size() == 0)) {
		// don't care, just use proportion
		return new ColumnWidthCalculatorNoTableColumns();
	    } else {
		// are varying number of them specified ?
		// bit annoying this, you'd think if a column
		// had no width, then it wouldn't be in the
		// collection
		boolean allColumnsHaveWidth = true;
		boolean someColumnsHaveWidth = false;
		for (Iterator columnitr = columns.iterator(); columnitr.hasNext();) {
		    FOTableColumn column = (FOTableColumn) columnitr.next();
		    if (column.hasProperty((short) 203)) {
			someColumnsHaveWidth = true;
		    } else {
			allColumnsHaveWidth = false;
		    }
		}
		if (allColumnsHaveWidth) {

		    return new ColumnWidthCalculatorUsingTableColumns();
		} else if (someColumnsHaveWidth && !allColumnsHaveWidth) {
		    // problem- just set to auto

		    Logger.getLogger().info(new StringBuffer().append("problem with table from ").append(table.getXMLLocation()).append(" some but not all table columns have a width, using automatic layout").toString());
		    // When only some columns have widths, the list returned by getColumns is emptied, so
		    // equal widths are used.
		    columns.clear();
		    return new ColumnWidthCalculatorNoTableColumns();
		} else {
		    // don't care, just use proportion
		    return new ColumnWidthCalculatorNoTableColumns();
		}
	    }

	} else {
	    // could still have table columns in this context

	    if ((columns != null) && (columns.size() > 0)) {
		// check for any proportional columns
		// but warn that table is set to auto

		for (Iterator columnitr = columns.iterator(); columnitr.hasNext();) {
		    FOTableColumn column = (FOTableColumn) columnitr.next();
		    if (column.hasProperty((short) 203)) {
			String s = column.get((short) 203).getString(column);
			if (s != null) {
			    if (s.startsWith("proportional-column-width")) {
				Logger.getLogger().warning(new StringBuffer().append("error on fo:table-column from ").append(column.getXMLLocation()).append(" proportional-column-width can only be used if table-layout='fixed'").toString());
			    }
			}
		    }
		}
	    }

	    // Auto layout. Proportional column widths are only warned about here, not removed.
	    return new ColumnWidthCalculatorAuto();
	}
    }
}
