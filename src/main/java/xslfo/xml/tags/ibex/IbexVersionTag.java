package xslfo.xml.tags.ibex;

import xslfo.XVersion;
import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

/**
 * <p>ibex:version
 * <p>Writes the build independent version as text to the current XML destination
 *
 */
public class IbexVersionTag extends Tag
{
    /**
     * Method start
     * Start ibex:version element
     *
     */
    public void start(XMLContext context,GenericMap attrs) 
    {
        // The version goes to the current XML destination as character data, as if it were text in
        // the source. Nothing is written without a document.
        if( context.document != null )
            context.getXMLDest().characters(context,XVersion.GetBuildIndependentVersion());
    } // start

    /**
     * Method end
     * End ibex:version element
     *
     */
    public void end(XMLContext context) {} // end

} // IbexVersionTag
