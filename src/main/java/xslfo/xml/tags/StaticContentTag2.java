/*
 * Handles static content within a page sequence. start requires a PageSequence on top of the stack
 * and only warns when a flow was already added. It switches on the context's markup cache and
 * opens it with this element. An FOStaticContent is then added to the sequence and pushed. end
 * closes the element in the cache and stores the cached markup on the static content as its outer
 * XML before the base end runs.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.utils.XMLContext;

public class StaticContentTag2 extends Tag
{
	public void start(XMLContext context, GenericMap attrs)
	{
		ObjectWithAttributes e = context.peek();
		if(!(e instanceof PageSequence))
			throw new LANLENORException(context.getXMLLocation()+" Found a fo:static-content element not inside a fo:page-sequence element");
		
		PageSequence pageSequence = (PageSequence)e;
		if(pageSequence.getFlowElementCount() > 0)
			Logger.getLogger().warning(context.getXMLLocation()+" found a fo:static-content after an fo:flow in an fo:page-sequence, the XSL-FO standard requires that fo:static-content elements come before fo:flow elements.  Output may be incorrect.");
		
		context.caching = true;
		// Reset before the start element is written so the cache holds only this element's markup.
		context.cacheReset();
		context.cacheAddElement("fo:static-content", attrs);
		
		FOStaticContent staticContent = new FOStaticContent(context.rc);
		staticContent.setProperties_ZOrder_Parent(attrs, context);
		pageSequence.add(staticContent);
		context.push(staticContent);
	}

	@Override
	public void end(XMLContext context)
	{
		context.cacheEndElement("fo:static-content");
		
		Object top = context.peek();
		// Caching is switched off only when the top is the static content; otherwise it stays on.
		if(top instanceof FOStaticContent)
		{
			FOStaticContent content = (FOStaticContent)top;
			content.setOuterXML(context.cache.toString());
			context.caching = false;
		}
		
		super.end(context);
	}
}
