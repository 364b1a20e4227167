/*
 * Writes a table row through one shared instance: the ids are recorded, borders are drawn with the
 * flag from BorderEval.backgroundOnly, then each cell is passed to PDFWriterFactory.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOTableRow;
import xslfo.interfaces.IPDFWriter;

public class PDFFOTableRowWriter extends IDCollector implements IPDFWriter {
	// This class is not inherited.
	private static PDFFOTableRowWriter _instance = new PDFFOTableRowWriter();
	
	/**
	 * The private constructor leaves instance() as the only way to get a writer.
	 */
	private PDFFOTableRowWriter () {}
	
	public static PDFFOTableRowWriter instance() {
		return _instance;
	}
	
	public void write(PDFPage p, Object o) {
		FOTableRow r = (FOTableRow)o;
		if (r == null) return;
		collectIds(p, r);
		PDFBorderWriter.write(p, r, BorderEval.backgroundOnly(r));
		PDFWriterFactory.write(p, r.getCells());
	}
}
