/*
 * Writes a table: its ids are recorded, then its borders are drawn with BorderEval's flag, which
 * is false when property 197 reads "separate". After that the header, footer and each body are
 * written in that order through their own write methods.
 */
package xslfo.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableFooter;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.interfaces.IPDFWriter;

public class PDFFOTableWriter extends IDCollector implements IPDFWriter
{
	public void write(PDFPage p, Object o)
	{
		FOTable table = (FOTable) o;
		if (table == null) return;
		collectIds(p, table);
		PDFBorderWriter.write(p, table, BorderEval.backgroundOnly(table));
		FOTableHeader  header  = table.getHeader();
		if (header != null)
			header .write(p);
		FOTableFooter  footer  = table.getFooter();
		if (footer != null) 
			footer .write(p);
		// getBodies must not return null; an empty collection writes no body.
		Iterator        bodyitr = table.getBodies().iterator();
		FOTableBody     body;
		while (bodyitr.hasNext())
		{
			body = (FOTableBody) bodyitr.next();
			body.write(p);
		}
	}
}
