/*
 * Writes a list item: after its ids are recorded and its full borders drawn, the label is written
 * before the body, each only when present and each through its own write method.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOListItem;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.ObjectWithAttributes;

public class PDFFOListItemWriter extends IDCollector implements IPDFWriter
{
	public void write(PDFPage p, Object o)
	{
		FOListItem fo = (FOListItem) o;
		if (fo == null) return;
		collectIds(p, fo);
		PDFBorderWriter.write(p, fo, false);
		ObjectWithAttributes label = fo.getLabel();
		if (label != null)
			label.write(p);
		ObjectWithAttributes body  = fo.getBody ();
		if (body != null)
			body .write(p);
	}
}
