/*
 * Writes a table-and-caption wrapper by recording its ids, then writing the caption before the
 * table and skipping either one when absent. No border or background is drawn for the wrapper
 * itself.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableAndCaption;
import xslfo.formattingobjects.FOTableCaption;
import xslfo.interfaces.IPDFWriter;

public class PDFFOTableAndCaptionWriter extends IDCollector implements IPDFWriter
{
	public void write(PDFPage p, Object o)
	{
		FOTableAndCaption fo = (FOTableAndCaption) o;
		if (fo == null) return;
		collectIds(p, fo);
		FOTableCaption caption = fo.getCaption();
		FOTable table = fo.getTable();
		if (caption != null)
			caption.write(p);
		if (table != null)
			table.write(p);
	}
}
