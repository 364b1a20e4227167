/*
 * Writes a composite block: its ids are recorded first, then its full borders and background, then
 * every child through PDFWriterFactory, so children are added to the page after the block's own
 * border.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.interfaces.IPDFWriter;

public class PDFFOCompositeBlockWriter extends IDCollector implements IPDFWriter
{
	/**
	 * Shared instance; the constructor is protected so subclasses such as the table cell writer
	 * can keep their own.
	 */
	private static PDFFOCompositeBlockWriter _instance = new PDFFOCompositeBlockWriter();
	protected PDFFOCompositeBlockWriter() {}
	public static PDFFOCompositeBlockWriter instance()
	{
		return _instance;
	}
	
	public void write(PDFPage p, Object o)
	{
		FOCompositeBlock fo = (FOCompositeBlock) o;
		if (fo == null) return;
		collectIds(p, fo);
		PDFBorderWriter.write(p, fo, false);
		PDFWriterFactory.write(p, fo.getChildren());
	}
}
