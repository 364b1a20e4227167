/*
 * Writes a table cell after replacing a transparent colour in property 27 with one found in its
 * ancestors, then defers to the composite-block writer for ids, borders and children. The row, the
 * body, the body's column at the cell's lowest zero-based column number, and the table are tried
 * in that order. The first non-transparent colour is copied onto the cell and its background
 * traits are recalculated.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.collections.GenericList;
import xslfo.color.FOColour;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.formattingobjects.FOTableRow;
import xslfo.properties.Property;

public class PDFFOTableCellWriter extends PDFFOCompositeBlockWriter
{
	/**
	 * Separate shared instance, so calls through it use this override rather than the plain
	 * composite-block write.
	 */
	private static PDFFOTableCellWriter _instance = new PDFFOTableCellWriter();
	protected PDFFOTableCellWriter () {}
	public static PDFFOTableCellWriter getInstance ()
	{
		return _instance;
	}
	
	
	public void write (PDFPage p, Object o)
	{
		FOTableCell c = (FOTableCell)o;
		if (c == null) return;
		FOColour tmp;
		// Get the cell's background color.  If transparent, search up through the row, body, column and table to find a non-transparent color.
		Property prop = c.get((short) 27);
		tmp = prop.getColor(c);
		// A null cell colour skips the search entirely; only a non-null transparent one starts it.
		if (tmp != null && tmp.isTransparent())
		{
			boolean found = false;
			FOTableRow row = (FOTableRow)c.getParent();
			if (row != null)
			{
				tmp = row.get((short) 27).getColor(row);
				
				if (!tmp.isTransparent())
				{
					c.setAttribute((short) 27, tmp);
					found = true;
				}
				else
				{
					FOTableBody body = (FOTableBody)row.getParent();
					if (body != null)
					{
						tmp = body.get((short) 27).getColor(body);
						if (!tmp.isTransparent())
						{
							c.setAttribute((short) 27, tmp);
							found = true;
						}
						else
						{
							// With two columns listed, cn 0 or 1 is checked and cn 2 falls through
							// to the table step.
							int cn = c.getColumnNumberLowestZeroBased();
							GenericList list = body.getColumns();
							if (list != null && list.size() > cn)
							{
								FOTableColumn col = (FOTableColumn)list.get(cn);
								tmp = col.get((short) 27).getColor(col);
								if (!tmp.isTransparent())
								{
									c.setAttribute((short) 27, tmp);
									found = true;
								}
							}
							
							// Reached when the column was absent, out of range or transparent.
							if (!found)
							{
								FOTable table = (FOTable)body.getParent();
								if (table != null)
								{
									tmp = table.get((short) 27).getColor(table);
									if (!tmp.isTransparent())
									{
										c.setAttribute((short) 27, tmp);
										found = true;
									}
								}
							}
						}
					}
				}
			}
			// Traits are recalculated only when an ancestor colour was copied onto the cell.
			if (found)
				c.calcBackgroundTraits();
		}
		
		// Runs for every non-null cell, whether or not a colour was found.
		super.write (p,o);
	}
}
