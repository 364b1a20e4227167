/*
 * Writes each segment of a segment list holder by asking the segment for its own writer, so mixed
 * segment kinds are drawn in their own ways.
 */
package xslfo.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.GraphicObjectWithAttributes;
import xslfo.utils.SegmentListHolder;

public class PDFSegmentListHolderWriter implements IPDFWriter {
	public void write(PDFPage page, Object obj) {
		final SegmentListHolder segs = (SegmentListHolder) obj;
		if (segs == null) {
			return;
		}

		// A holder without a segment list writes nothing, and each segment must implement
		// IPDFWritable or the cast fails.
		if (segs.getSegments() == null)
			return;

		Iterator segmentitr = segs.getSegments().iterator();
		while (segmentitr.hasNext()) {
			GraphicObjectWithAttributes segment = (GraphicObjectWithAttributes) segmentitr
					.next();
			((IPDFWritable) segment).getWriter().write(page, segment);
		}
	}
}
