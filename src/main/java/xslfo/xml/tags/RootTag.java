/*
 * Handles the root element: on start the shared InternalFODocument takes the root's attributes and
 * is pushed onto the context stack. On end, endPreviousPageSequence runs with null before the base
 * end.
 */
package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.logical.InternalFODocument;
import xslfo.utils.XMLContext;

/**Represents the 'fo:root' tag -- all FO documents must start with this tag
 */
public class RootTag extends Tag
{
	public static String FO_NAMESPACE = "http://www.w3.org/1999/XSL/Format";
	
	public void start(XMLContext context, GenericMap attrs)
	{
		String xmlns = attrs.getString("xmlns:fo");
		if(xmlns == null)
		{
			xmlns = attrs.getString("xmlns");
		}
		
		InternalFODocument doc = context.document;
		doc.createProperties(context, attrs);
		context.push(doc);
	}
	
	public void end(XMLContext context)
	{
		endPreviousPageSequence(context, null);
		
		super.end(context);
	}
}
