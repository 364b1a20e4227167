package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTitle;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.utils.XMLContext;

public class TitleTag extends Tag
{

	/** 
	 * Add an fo:title to the parser context
	 * @param context provides information about the state of the parser.
	 * @param atts to set.
	*/
	public void start(XMLContext context, GenericMap atts)
	{
		ObjectWithAttributes e = (ObjectWithAttributes) context.peek();

		if (e instanceof PageSequence)
		{
			PageSequence pageSequence = (PageSequence) e;
            // A title after a flow is only warned about; it is still processed.
            if (pageSequence.getFlowElementCount() > 0)
            {
                Logger logger = Logger.getLogger();
                logger.warning(context.getXMLLocation() + " found a " +
                               "fo:title" +
                               " after an " +
                               "fo:flow" +
                               " in an " +
                               "fo:page-sequence" +
                               ", the XSL-FO" +
                               " standard requires that " +
                               "fo:title" +
                               " elements come before " +
                               "fo:flow" +
                               " elements. " +
                               " Output may be incorrect.");
            }

			// Caching starts here so the title's raw XML, including this opening element, can be
			// stored at end. The cache is reset first so earlier cached content is left out.
			context.caching = true;
			context.cacheReset();
			context.cacheAddElement("fo:title", atts);
			FOTitle content = new FOTitle(context.rc);
			content.setProperties_ZOrder_Parent(atts, context);
			context.push(content);

		}
		else
		{
			throw new LANLENORException(context.getXMLLocation() + " Found a " +
									  "fo:title" +
									  " element not inside a " +
									  "fo:page-sequence" +
				" element");

		}
	}


	/**End an fo:title, storing the cached XML of the title.
	 * @param context the loader object which defines the context of the parsing
	 * process.
	*/
	public void end(XMLContext context)
	{
		// The closing element is cached before the cache is read, so the stored XML is complete.
		context.cacheEndElement("fo:title");

		Object obj = context.peek();

		if (obj instanceof FOTitle)
		{
			FOTitle title = (FOTitle) obj;
			title.setOuterXML(context.cache.toString());
            // Caching is switched off only when a title is on top, but one object is popped either
            // way.
            context.caching = false;
        }

		super.end(context);
	}


}
