package xslfo.formattingobjects;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.NullWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
 * Implements the area model for retrieve-marker.
 * 
 */
public class FORetrieveMarkerBlock extends FOBlock implements IPDFWritable {
    /**
     * the number of blocks inserted after this retrieve marker.
     */
    private int _numBlocksInsertAfterRetrieveMarker;


    /**
     * Constructor
     *
     * @param rc the RenderingContext containg this RetrieveMarkerBlock instance.
     */
    public FORetrieveMarkerBlock(RenderingContext rc) {
        super(rc);
    }

    /**
     * Counts blocks inserted after this retrieve marker. Nothing in this class resets the count.
     */
    public void incrementNumInserted() {
        _numBlocksInsertAfterRetrieveMarker++;
    }

    public int getNumInserted() {
        return _numBlocksInsertAfterRetrieveMarker;
    }

    /**
     * does nothing for a retrieve marker.
     *
     * @param rc the rendering context of this marker.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
    }

    /**
     * @return        always returns null
     */
    protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit() {
        // A retrieve marker never makes other children split along with it.
        return null;
    }

    /**
     * Emits no PDF itself; the shared null writer is returned.
     */
    public IPDFWriter getWriter() {
        return NullWriter.getInstance();
    }

    /**
     * does nothing for a retrieve marker.
     * 
     * @param rc the RenderingContext containg this FO RetrieveMarker instance.
     */
    public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
    }
}
