/*
 * Sets the document's PDF base URL from the element's value attribute; a missing or empty value,
 * or no document in the context, leaves it untouched.
 */
package xslfo.xml.tags.ibex;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

public class IbexDocumentBaseURLTag extends Tag
{
    public void start(XMLContext context, GenericMap attrs) 
    {
        if( context.document != null )
        {
            String baseURL = attrs.getString("value");
            if (baseURL != null && baseURL.length() > 0)
                context.document.setPDFBaseURL(baseURL);
        }
    } // start

    public void end(XMLContext context) {} // end


} // IbexDocumentBaseURLTag
