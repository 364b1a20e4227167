/*
 * Turns a logical segment into a straight line drawn between its absolute end points, and adds
 * that line to the page.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.StraightLine;

import xslfo.logical.Segment;

public class PDFSegmentWriter
extends PDFSegmentListHolderWriter {
    public void write( PDFPage page, Object obj ) {
        Segment segment = (Segment) obj;
        if( segment == null ) {
            return;
        }

        // The line keeps the segment's z-order and line width, and takes its color from the
        // background color in the segment's traits.
        StraightLine sl = new StraightLine( segment.area_zOrder,
                segment.absoluteX1, segment.absoluteY1,
                segment.absoluteX2, segment.absoluteY2,
                segment.lineWidth,
                segment.traits.backgroundColor
                                          );

        page.addObject( sl );
    }
}
