package xslfo.formattingobjects;

import xslfo.destinations.pdf.writers.NullWriter;
import xslfo.interfaces.ABlockWhichNeedsToKnowThePageItIsOn;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
 * Implements the area model for retrieve-table-marker.
 * 
 */
public class FORetrieveTableMarkerBlock extends FOCompositeBlock implements
        ABlockWhichNeedsToKnowThePageItIsOn, IPDFWritable {
    /**
     * the number of rows preceding this marker.
     */
    private int _preceedingRowCount;
    /**
     * the retrieve type of this marker.
     */
    private int _type;
    /**
     * the original Outer XML that this node replaced.
     */
    private String _outerXML;
    /**
     * flag signifying that this marker has not been placed on a page.
     */
    public static final int PAGE_NOT_POSITIONED = 0;
    /**
     * the logical page on which this marker occurs.
     */
    private int _logicalPage = PAGE_NOT_POSITIONED;

    /**
     * Constructor.
     *
     * @param rc the RenderingContext containg this FO RetrieveTableMarkerBlock.
     * @param type the retrieve type of this marker.
     * @see #_type
     */
    public FORetrieveTableMarkerBlock(RenderingContext rc, int type) {
        // The retrieve type is fixed at construction and has no setter.
        super(rc);
        _type = type;
    }

    /**
     * sets the number of rows that come before this marker.
     *
     * @param preceedingRowCount the number of rows preceeding this marker.
     */
    public void setPreceedingRowCount(int preceedingRowCount) {
        _preceedingRowCount = preceedingRowCount;
    }

    /**
     * retrieves the number of rows that come before this marker.
     *
     * @return the number of rows preceeding this marker.
     */
    public int getPreceedingRowCount() {
        return _preceedingRowCount;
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
     * Retrieves the logical page on which the marker occurs.
     *
     * @return   the logical page on which the marker occurs
     * @see #PAGE_NOT_POSITIONED
     */
    public int getLogicalPage() {
        // Returns PAGE_NOT_POSITIONED (0) until setLogicalPageOnWhichMarkerOccurs is called.
        // Setting page 0 therefore cannot be told apart from never being positioned.
        return _logicalPage;
    }

    /**
     * Records the page on which the marker is actually positioned.
     *
     * @param page the logical page on which the retrieve-table-marker is actually positioned.
     */
    public void setLogicalPageOnWhichMarkerOccurs(int page) {
        // The last call wins; earlier pages are not kept.
        _logicalPage = page;
    }

    /**
     * returns the XML held in this marker.
     *
     * @param rc the RenderingContext to examine.
     * @return the XML contained within the marker.
     */
    public String getContentAsString(RenderingContext rc) {
        // The context is ignored; this returns the same stored XML as getOuterXML, which may be
        // null.
        return _outerXML;
    }

    /**
     * Produces no PDF of its own, so the shared null writer is returned.
     */
    public IPDFWriter getWriter() {
        return NullWriter.getInstance();
    }
}
