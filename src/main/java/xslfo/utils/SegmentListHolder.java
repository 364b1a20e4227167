package xslfo.utils;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFSegmentListHolderWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.GraphicObjectWithAttributes;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * SegmentListHolder.
 * This class contains the precalculated segment positions
 * and can be applied to various FOs.
 *
 */
public class SegmentListHolder extends ObjectWithAttributes
                                                 implements IPDFWritable
{
    /**
     * The segments in this area.
     * [GraphicObjectWithAttributes]
     */
    protected GenericList /*<GraphicObjectWithAttributes>*/ _segments;
    
    /**
     * Constructor.
     *
     * @param rc The rendering context.
     */
    public SegmentListHolder(RenderingContext rc)
    {
        // The list is created here, so it is never null for a constructed holder.
        super(rc);
        _segments = new GenericList();
    }
    
    
    /**
     * Add a new segment to area.
     *
     * @param segment
     */
    public void add(GraphicObjectWithAttributes segment)
    {
        // A null segment is ignored silently. Accepted segments get this holder as their parent.
        if (segment == null)
        {
            return;
        }
        
        _segments.add(segment);
        segment.setParent(this);
    }

    /**
     * Gets the list of segments in this area.
     *
     * @return Returns the list of segments.
     */
    public GenericList /*<GraphicObjectWithAttributes>*/ getSegments()
    {
        return _segments;
    }
    
    /**
     * Recalculate block progression dimension from the segments.
     *
     * @return The calculated block progression dimension.
     */
    public int recalculateBlockProgressionDimension()
    {

        // Reset first so that an empty holder yields 0 rather than a stale value.
        area_blockProgressionDimension = 0;

        if (_segments != null)
        {

            for (int i = 0; i < _segments.size(); i++)
            {
                GraphicObjectWithAttributes segment = (GraphicObjectWithAttributes) _segments.get(i);
                // Every segment is recalculated, not just read. The holder takes the largest
                // value, for example 12000 and 9000 give 12000.
                area_blockProgressionDimension = Math.max(segment.recalculateBlockProgressionDimension(), area_blockProgressionDimension);
            }
        }
        return area_blockProgressionDimension;
    }
    
    /**
     * Clears the segments.
     */
    public void deleteSegments()
    {
        _segments.clear();
    }

    /**
     * Position segments on the page.
     *
     * @param page the page
     */
    public void positionObjectsOnPage(LogicalPage page)
    {
        for (int i = 0; i < _segments.size(); i++)
        {
            GraphicObjectWithAttributes segment = (GraphicObjectWithAttributes) _segments.get(i);
            // Every segment receives the holder's origin. These fields are set before the call so
            // the segment is positioned from the holder's current position.
            segment.area_x = area_x;
            segment.area_y = area_y;
          
            segment.positionObjectsOnPage(page);
        }
    }
    
    /**
     * Get the number of segments
     * @return number of segments
     */
    public int size()
    {
        return _segments.size();
    }


    /* (non-Javadoc)
     * @see xslfo.interfaces.IPDFWritable#getWriter()
     */
    @Override
    public IPDFWriter getWriter()
    {
        // A new writer is returned on every call.
        return new PDFSegmentListHolderWriter();
    }

}
