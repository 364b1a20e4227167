/*
 * Draws the borders and background of any object implementing AnObjectWithBorders. The object
 * fills the segment holder and image list fetched from the rendering context, and the
 * background_only flag is passed through to it. Images are written first, then segments, so
 * segments are added to the page after them.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.collections.GenericList;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SegmentListHolder;

public class PDFBorderWriter {
    private PDFBorderWriter() {}
    
    public static void write(PDFPage p, Object o, boolean background_only) 
    {
       
        // Anything else, null included, is skipped without output.
        if (o == null || !(o instanceof AnObjectWithBorders))
            return;
        
        AnObjectWithBorders borderableObjectClass = (AnObjectWithBorders)o;
      
        RenderingContext rc = p.getRC();
        SegmentListHolder sl = rc.getBlockToHoldBordersCleared();
        GenericList imagelist = rc.getImageListCleared();
        
        borderableObjectClass.getBorders(rc, sl, imagelist, background_only);
        
        // Each buffer is written only when the object put something into it.
        if (imagelist.size() > 0)
            PDFWriterFactory.write(p, imagelist);
        if (sl.size() > 0)
            sl.write(p);
    }
}
