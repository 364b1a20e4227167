/*
 * Filters GenericParser so start and end tags named fo:marker are dropped before any caching,
 * foreign-object or handler step. The marker's children and text still pass through unchanged.
 */
package xslfo.xml;

import org.xml.sax.SAXException;

import lanlenor.interfaces.IXMLDestination;

import xslfo.utils.XMLContext;

// Replays cached xml, but omits any <fo:marker> nodes
public class RetrieveMarkerReplayParser extends GenericParser
  {

  public RetrieveMarkerReplayParser(XMLContext context, IXMLDestination handler)
    {
    super(context, handler);
    }

  public void startElementImpl(String elementName)
    throws SAXException
    {
    if ("fo:marker".equals(elementName))
      {
      return;
      }
    super.startElementImpl(elementName);
    }

  public void endElementImpl(String elementName)
    throws SAXException
    {
    if ("fo:marker".equals(elementName))
      {
      return;
      }
    super.endElementImpl(elementName);
    }

  }
