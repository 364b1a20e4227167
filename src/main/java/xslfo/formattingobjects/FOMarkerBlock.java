package xslfo.formattingobjects;

import xslfo.destinations.pdf.writers.NullWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
 * Holds the XML of an fo:marker and the logical pages its area was placed on.
 * 
 */
public class FOMarkerBlock extends FOCompositeBlock implements IPDFWritable {
    /**
     * set true when this node is placed on a page area.
     */
    private boolean _markerHasBeenPlaced;
    /**
     * the index of the first logical page that the area containing the
     * marker is on,
     */
    private int _firstPageTheAreaContainingMarkerIsOn;
    /**
     * the index of the last logical page that the area containing the
     * marker is on,
     */
    private int _lastPageTheAreaContainingMarkerIsOn;
    /**
     * set true while the last area placed is not the last part of the area containing the marker.
     */
    private boolean _parentContinues;
    /**
     * the object number of the page sequence that contains this marker.
     */
    private long _owningPageSequence;
    /**
     * the number of rows in the surrounding table that come before this marker.
     */
    private int _rowsInTableBeforeMarker;
    /**
     * the original XML fragment that this node replaced.
     */
    private String _outerXML;

    /**
     * Constructor.
     *
     * @param rc the RenderingContext containg this FO Marker Block.
     */
    public FOMarkerBlock(RenderingContext rc) {
        super(rc);
    }

    /**
     * sets the XML fragment that is contained within this marker.
     *
     * @param outerXML the string holding the actual XML
     */
    public void setOuterXML(String outerXML) {
        _outerXML = outerXML;
    }

    /**
     * gets the XML fragment held within this marker.
     * 
     * @return the string holding the actual XML
     */
    public String getOuterXML() {
        return _outerXML;
    }

    /**
     * returns the XML stored in the marker.
     *
     * @param rc the RenderingContext containg this FO Marker Block.
     * @return the XML as a string.
     */
    public String getContentAsString(RenderingContext rc) {
        return _outerXML;
    }

    /**
     * returns the writer responsible for generating PDF from this marker block.
     * always equals the null writer as this object is not an area and
     * emits no PDF.
     */
    public IPDFWriter getWriter() {
        return NullWriter.getInstance();
    }

    /**
     * Stores the number of rows in the table that come before this marker.
     *
     * @param num the number of rows in the surrounding table before the marker.
     */
    public void setRowsInTableBeforeMarker(int num) {
        _rowsInTableBeforeMarker = num;
    }

    /**
     * Retrieves the number of rows in the table that come before this marker.
     *
     * @return the number of rows in the surrounding table before the marker.
     */
    public int getRowsInTableBeforeMarker() {
        return _rowsInTableBeforeMarker;
    }

    /**
     * determines whether the marker has been placed on a page area.
     * @return true if the marker has been placed on a page area.
     */
    public boolean hasBeenPlaced() {
        return _markerHasBeenPlaced;
    }

    /**
     * is called by the renderer to signify that the area for this marker landed on the specified logical page number.
     * @param logicalPageNumber the logical page number that the area for this marker landed on.
     */
    public void updatePlacedPages(int logicalPageNumber) {
        // The first call fixes both the first and last page. Later calls can only move the last
        // page forward. For example, calls with 3, 5, 4 leave first=3 and last=5, and a later call
        // with 2 changes nothing.
        if (!_markerHasBeenPlaced) {
            _lastPageTheAreaContainingMarkerIsOn = logicalPageNumber;
            _firstPageTheAreaContainingMarkerIsOn = logicalPageNumber;
            _markerHasBeenPlaced = true;
        } else {
            // Math.max keeps the last page from moving backwards when pages are reported out of
            // order.
            _lastPageTheAreaContainingMarkerIsOn =
                    Math.max(_lastPageTheAreaContainingMarkerIsOn, logicalPageNumber);
        }
    }

    /**
     * is called by the renderer to say whether the area just placed leaves the rest of the area containing the marker for later pages.
     * @param continues true if the area placed is not the last part.
     */
    public void setParentContinues(boolean continues) {
        // This is overwritten on every call, so only the most recent placement decides whether
        // endsOnPage can be true.
        _parentContinues = continues;
    }

    /**
     * Determines if this marker starts on the given logical page number.
     *
     * @param pno the logical page number to investigate.
     * @return true if this marker starts on the given logical page number.
     */
    public boolean startsOnPage(int pno) {
        // Every page query below returns false until updatePlacedPages has been called once.
        return _markerHasBeenPlaced && _firstPageTheAreaContainingMarkerIsOn == pno;
    }

    /**
     * Determines if this marker is on the given logical page number.
     * @param pno the logical page number to investigate.
     * @return true if this marker lies on the given logical page number.
     */
    public boolean isOnPage(int pno) {
        // The range is inclusive at both ends. With first=3 and last=5, pages 3, 4 and 5 match and
        // page 6 does not.
        return _markerHasBeenPlaced && _firstPageTheAreaContainingMarkerIsOn <= pno
                && _lastPageTheAreaContainingMarkerIsOn >= pno;
    }

    /**
     * Determines if this marker ends on the given logical page number.
     * @param pno the logical page number to investigate.
     * @return true if this marker ends on the given logical page number.
     */
    public boolean endsOnPage(int pno) {
        // A marker whose containing area continues past its last recorded page does not end here,
        // even when the page numbers match.
        return _markerHasBeenPlaced && _lastPageTheAreaContainingMarkerIsOn == pno && !_parentContinues;
    }

    /**
     * Determines if this marker starts on or before the given logical page number.
     * @param pno the logical page number to investigate.
     * @return true if this marker starts on or before the given logical page number.
     */
    public boolean startsOnOrBeforePage(int pno) {
        return _markerHasBeenPlaced && _firstPageTheAreaContainingMarkerIsOn <= pno;
    }

    /**
     * Determines if this marker starts before the given logical page number.
     * @param pno the logical page number to investigate.
     * @return true if this marker starts before the given logical page number.
     */
    public boolean startsBeforePage(int pno) {
        // This is strict, unlike startsOnOrBeforePage. With first=3, page 3 gives false here and
        // true there.
        return _markerHasBeenPlaced && _firstPageTheAreaContainingMarkerIsOn < pno;
    }

    /**
     * sets the object number of the page sequence associated with this marker.
     *
     * @param pageSequenceObjectNumber the object number of the page sequence that this marker is in.
     */
    public void setOwningPageSequenceObjectNumber(long pageSequenceObjectNumber) {
        // This is a page sequence object number, held as a long, not a logical page index.
        _owningPageSequence = pageSequenceObjectNumber;
    }

    /**
     * gets the object number of the page sequence associated with this marker.
     * 
     * @return the object number of the page sequence that this marker is in.
     */
    public long getOwningPageSequenceObjectNumber() {
        return _owningPageSequence;
    }
}
