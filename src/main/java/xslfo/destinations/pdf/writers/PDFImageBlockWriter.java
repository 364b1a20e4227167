/*
 * Writes an image block onto a PDF page. It registers the block's ids, then passes the block's
 * clipping area to its logical image. Finally it picks an invocation writer by image type and lets
 * that writer draw the image.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.exceptions.LANLENORException;
import lanlenor.logical.LogicalImage;

import xslfo.interfaces.IPDFImageInvocationWriter;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.blocks.ImageBlock;

public class PDFImageBlockWriter extends IDCollector implements IPDFWriter {
	public void write(PDFPage page, Object obj) {

		ImageBlock block = (ImageBlock) obj;
		if (block == null) {
			return;
		}

		// Ids are collected before the image check, so a block without an image still registers
		// its ids.
		collectIds(page, block);

		LogicalImage logical = block.getImage();
		if (logical != null) {
			logical.setImageClippingArea(block.getClippingArea());

			IPDFImageInvocationWriter writer = PDFWriterFactory.getImageInvocationWriter(logical);
			if (writer == null) {
	            throw new LANLENORException("Cannot find a PDF writer for Object of type '"
	                                             + logical.getClass().getName() + "'");
				// this really should never get called seeing as PDFWriterFactory throws an exception if it fails
			}
			writer.write(page, logical, block);
		}
	}
}
