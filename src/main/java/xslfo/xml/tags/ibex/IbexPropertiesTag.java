package xslfo.xml.tags.ibex;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

/**
 * A class representing the properties tag of Ibex
 * This tag sets up the document properties and page mode
 */
public class IbexPropertiesTag extends Tag
{
    /**
     * Method start
     * Start ibex:properties element
     *
     */
    public void start(XMLContext context, GenericMap attrs) 
    {
        // Without a document the element is ignored. Properties are created before the page mode
        // is set, and both calls read the same attribute map.
        if( context.document != null )
        {
            context.document.createProperties(context, attrs);
            context.document.setPageMode(attrs);
        }
    } // start

    /**
     * Method end
     * End ibex:properties element
     *
     */
    public void end(XMLContext context) {} // end

} // IbexPropertiesTag
