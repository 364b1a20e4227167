/*
 * Replays parsed content through GenericParser to an IXMLDestination, dropping only the start and
 * end events of fo:static-content so that its children arrive unwrapped. Both overrides compare
 * exact names, so a differently prefixed element still passes through.
 */
package xslfo.xml;

import org.xml.sax.SAXException;

import lanlenor.interfaces.IXMLDestination;

import xslfo.utils.XMLContext;

/** Replays content, skipping the fo:static-content element itself.
 */
public class StaticContentReplayParser extends GenericParser
	{
	public StaticContentReplayParser(XMLContext context, IXMLDestination handler)
		{
		super(context,handler);
		}

		/** ignore static-content*/
		public void startElementImpl(String elementName) throws SAXException
		{
			if ("fo:static-content".equals(elementName))
				return;
			else
				super.startElementImpl(elementName);
		}


    /** ignore static-content*/
    public  void endElementImpl(String elementName) throws SAXException {
			if ("fo:static-content".equals(elementName))
				return;
			else
				super.endElementImpl(elementName);
   }

	}
