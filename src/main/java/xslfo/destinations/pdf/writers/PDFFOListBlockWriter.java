/*
 * Writes a list block like a composite block: it records the ids, draws full borders and
 * background, then hands every child to PDFWriterFactory.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOListBlock;
import xslfo.interfaces.IPDFWriter;

public class PDFFOListBlockWriter extends IDCollector implements IPDFWriter
{
	public void write(PDFPage p, Object o)
	{
		FOListBlock fo = (FOListBlock) o;
		if (fo == null) return;
		collectIds(p, fo);
		PDFBorderWriter.write(p, fo, false);
		PDFWriterFactory.write(p, fo.getChildren());
	}
}
