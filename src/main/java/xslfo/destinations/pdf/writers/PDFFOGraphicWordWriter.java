/*
 * Writes a graphic inline word: borders and background placed for its orientation, then its image
 * block if it has one, then hyperlink membership if it sits inside a basic link. Unlike the base
 * word writer it collects no ids and creates no text object.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOWordGraphic;
import xslfo.logical.blocks.ImageBlock;

public class PDFFOGraphicWordWriter extends PDFFOWordWriter {
	public void write(PDFPage p, Object o) {
		FOWordGraphic t = (FOWordGraphic)o;
		if (o == null) return;
		writeBordersBasedOnWordXY(p, t);
        
        ImageBlock writable_graphics = t.getWritableGraphics();
        if (writable_graphics != null) {
        	writable_graphics.write(p);
        }
        
        // add to a hyperlink
        appendToHyperlink(p, t);
	}
}
