/*
 * Singleton writer that turns a point path into a PDF path object with the path's z-order, and
 * adds it to the page.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.PDFPath;
import lanlenor.logical.PointPath;

public class PDFPathWriter
extends PDFSegmentListHolderWriter {
    static private PDFPathWriter _instance = new PDFPathWriter();

    /**
     * The constructor is protected, not private, so subclasses can still be created besides the
     * shared instance.
     */
    protected PDFPathWriter() {
    }

    static public PDFPathWriter instance() {
        return _instance;
    }

    public void write( PDFPage page, Object obj ) {
        PointPath path = (PointPath) obj;
        if( path == null ) {
            return;
        }

        PDFPath sl = new PDFPath( path, path.area_zOrder );

        page.addObject( sl );
    }
}
