/*
 * Writes a table body: it records the ids, draws borders with the flag from
 * BorderEval.backgroundOnly, then passes the rows' list to PDFWriterFactory.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOTableBody;
import xslfo.interfaces.IPDFWriter;

public class PDFFOTableBodyWriter extends IDCollector implements IPDFWriter
{
	public void write(PDFPage p, Object o)
	{
		FOTableBody body = (FOTableBody) o;
		if (body == null) return;
		collectIds(p, body);
		PDFBorderWriter.write(p, body, BorderEval.backgroundOnly(body));
		PDFWriterFactory.write(p, body.getRows().getArrayList());
	}
}
