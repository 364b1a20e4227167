package xslfo.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFDeferredLine;
import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.TextObject;
import lanlenor.destinations.pdf.writers.PDFDeferredLineWriter;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.LineSet;
import xslfo.interfaces.AnObjectNeedingNumberFormats;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
 * Writes the formatted lines of a LineSet, deferring lines that hold deferring words unless the
 * context is rendering deferred lines.
 */
public class PDFLineSetWriter
implements IPDFWriter {
    static private PDFLineSetWriter _instance = new PDFLineSetWriter();

    private PDFLineSetWriter() {
    }

    static public PDFLineSetWriter instance() {
        return _instance;
    }

    public void write( PDFPage page, Object obj )
    {
		LineSet lineset = (LineSet) obj;
		if (lineset == null) {
			return;
		}

		RenderingContext rc = page.getRC();

		final Iterator lineitr = lineset.getFormattedLines().iterator();
		while (lineitr.hasNext()) {
			final FOLine line = (FOLine) lineitr.next();

			boolean defer = false;

			// lines with deferring words are deferred unless deferred lines are being rendered
			if (!rc.renderDeferredLines() && line.containsDeferringWords()) {
				defer = true; 
			}

			if (!defer) {
				line.write(page);
			} else {
				// Read before the line is detached at the end of this branch, since it needs the
				// parent.
				int containerWidth = line.getParent().area_inlineProgressionDimension;
				// Example: a parent width of 0 gives a deferred line with no container width
				// unless it is recalculated here.
				if (containerWidth == 0) {
					// the container width can be 0, so recalculate it
					containerWidth = line.recalculateWidth();
				}
				int logicalPageNumber = page.getLogical().getLogicalPageNumber();
				PDFDeferredLine deferredLine = new PDFDeferredLine(line,
						logicalPageNumber, containerWidth);

				/*
				 * Certain attributes are only found via the parent, the
				 * PageSequence, so put them on each word
				 */
				line.setContainingReferenceAreaOfWords(line
						.getContainingReferenceArea());

				// The object number is assigned before the deferred line is written.
				deferredLine.setObjectNumber(page.getRC().getNext());
				PDFDeferredLineWriter writer = new PDFDeferredLineWriter();
				writer.write(page, deferredLine);

				/*
				 * Support for links inside deferred lines
				 */
				Iterator worditr = line.getWords().iterator();
				while (worditr.hasNext()) {
					FOWord word = (FOWord) worditr.next();
					if (word.isInsideABasicLink()) {
						// The 12-point fallback font here only gives the text object a font; the
						// object sizes the link.
						TextObject textObject = new TextObject(
								12.0F,
								XSLFOFontFactory.getFallback(),
								word.area_zOrder);
						textObject.setSource(rc, word);
						// set the dimensions of the text object
						if (word.area_inlineProgressionDimension == 0) {
							/*
							 * The width must be non-zero; use a large
							 * placeholder value for the link's text object.
							 */
							word.area_inlineProgressionDimension = 100000; 
						}

						// A word with no height takes its parent's, so the link area is not flat.
						if (word.area_blockProgressionDimension == 0
								&& word.getParent() != null) {
							word.area_blockProgressionDimension = word
									.getParent().area_blockProgressionDimension;
						}
						
						// Area values are thousandths of a point: 72000 becomes 72.0 pt.
						float xPts = word.area_content_x
								* 0.001F;
						float yPts = word.area_content_y
								* 0.001F;
						// A non-zero baseline replaces the content y. Example: baseline 700000 and
						// shift -2000 give 698.0 pt.
						if (word.area_baseline != 0)
						{
							yPts = word.area_baseline / 1000f;
						}
						yPts += word.textarea_baselineShift * 0.001F;

						textObject.setPlacedPts(xPts, yPts);

						word.addTextObjectIfKeeping(textObject); // This text
																	// object is
																	// really
																	// used to
																	// determine
																	// the
																	// dimensions
																	// of a link
						PDFFOWordWriter.writeHyperLink(page, word);
					}
					if (word instanceof AnObjectNeedingNumberFormats) {
						/*
						 * This is the last place to put any page sequence
						 * attributes
						 */
						word.appendPageSequenceAttributes();
					}
				}

				/*
				 * Detach the written line from its parent.
				 */
				line.disconnectFromParent();
				// Done last: width and reference area were read through the parent above.
				line.setParent(null);
			}
		}
    }
}
