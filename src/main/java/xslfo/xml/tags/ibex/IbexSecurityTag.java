package xslfo.xml.tags.ibex;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

/**
 * ibex:security
 * Passes the security attributes to the document
 */
public class IbexSecurityTag extends Tag
{
    /**
     * Method start
     * Start ibex:security element
     *
     */
    public void start(XMLContext context, GenericMap attrs)
    {
        if( context.document != null )
        {
			// The whole attribute map is passed on. Without a document the element is ignored and
			// no warning is logged.
			context.document.setSecurityAttributes(attrs);
        }
    } // start

    /**
     * Method end
     * End ibex:security element
     *
     */
    public void end(XMLContext context) {} // end

} // IbexSecurityTag
