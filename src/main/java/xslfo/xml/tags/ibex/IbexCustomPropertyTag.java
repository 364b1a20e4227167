package xslfo.xml.tags.ibex;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

/**
 * <p>ibex:custom-property</p>
 */
public class IbexCustomPropertyTag extends Tag
{
    /**
     * Method start
     * Start ibex:custom-property element
     *
     */
    public void start(XMLContext context, GenericMap attrs) 
    {
        String name = attrs.getString("name");
        String value = attrs.getString("value");
        
        // The name must be non-empty. The value is rejected only when absent, so an empty value is
        // accepted.
        if( name == null || name.length() == 0 )
            Logger.getLogger().warning("a custom property element must have a 'name' attribute");
        else if( value == null )
        {
            Logger.getLogger().warning("a custom property element must have a 'value' attribute");
        }
        else
        {
            // With no document the pair is dropped and no warning is logged.
            if( context.document != null )
                context.document.addCustomAttribute(name, value);
        }
    } // start

    /**
     * Method end
     * End ibex:custom-property element
     * This tag only processes start - the main work is done completely in the start method thus this mehtod
     * does not need to be implemented.
     */
    public void end(XMLContext context) {} // end

} // IbexCustomPropertyTag
