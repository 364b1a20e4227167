/*
 * Routes SAX events from LoggingParser to an IXMLDestination, except in two modes held on the
 * shared XMLContext. While caching, elements and text are recorded in the context's cache instead.
 * While skipping an instream foreign object, they are re-serialised as markup into the context's
 * foreignObject buffer. Before each start or end call, the handler's context gets the current
 * element's local name. The class also acts as a Locator and IXmlLineInfo over the locator SAX
 * provides.
 */
package xslfo.xml;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import lanlenor.interfaces.IXMLDestination;

import xslfo.utils.XMLContext;

public class GenericParser extends LoggingParser implements Locator, IXmlLineInfo
  {
  private XMLContext _context;
  private IXMLDestination _handler;
  private Locator _locator = null;


  public GenericParser(XMLContext context, IXMLDestination handler)
    {
    _context = context;
    _handler = handler;
    }

  public GenericParser(String xml, int ignoredXmlNodeType, 
    XmlParserContext ignored)
    {
    }

  public void setDocumentLocator(Locator arg)
    {
    _locator = arg;
    }

  public void startElementImpl(String elementName)
    throws SAXException
    {
    // Caching is tested before foreign-object skipping, so a caching context records start tags
    // even inside a foreign object.
    if (_context.caching)
      {
      _context.cacheAddElement(elementName, _attributes);
      return;
      }
    
		if (_context.skippingInstreamForeignObject)
			{
			XMLContext.appendElement(_context.foreignObject, elementName, _attributes);
			return;
			}

    _context.setLocalName(elementName);
    _handler.startElement(_context, elementName, _attributes);
    }

  public void endElementImpl(String elementName)
    throws SAXException
    {
		// The foreign object's own end tag is not appended here; it falls through to the paths
		// below.
		if (_context.skippingInstreamForeignObject &&
        !"fo:instream-foreign-object".equals(elementName))
			{
			_context.foreignObject.append("</").append(elementName).append(">");
			return;
			}
    // These three end tags reach the handler even while caching; every other end tag is only
    // recorded in the cache.
    if (_context.caching 
        && !"fo:static-content".equals(elementName)
        && !"fo:marker".equals(elementName)
        && !"fo:title".equals(elementName)
        )
      {
      _context.cacheEndElement(elementName);
      return;
      }
    _context.setLocalName(elementName);
    _handler.endElement(_context, elementName);
    }

  public void characters(char[] chars, int start, int len) 
    throws SAXException 
    {
    // Empty runs are ignored, so no empty string reaches the cache or the handler.
    if (len == 0)
      {
      return;
      }
    String string = new String(chars, start, len);

		if (_context.skippingInstreamForeignObject)
      {
			// The ampersand is escaped first so the later entities are not escaped twice. For
			// example, "a<b&c" becomes "a&lt;b&amp;c".
			_context.foreignObject.append(string.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			return;
      }

    if (_context.caching)
      {
      // Cached text containing markup characters is wrapped whole in CDATA, so "x<y" becomes
      // "<![CDATA[x<y]]>". Plain text is appended as is.
      if (string.indexOf('&') > -1 || string.indexOf(">") > -1 || string.indexOf("<") > -1)
        {
        string = "<![CDATA["+string+"]]>";        
        }

      _context.cache.append(string);
      }
    else
      {
      _handler.characters(_context, string);      
      }
    }

  public void ignoreableWhitespace(char[] chars, int start, int len) 
    throws SAXException 
    {
    System.err.println(new String(chars));
    }



  /**
   * Position getters fall back to 0, or to an empty string for ids, until a locator is set.
   */
  public int getColumnNumber()
    {
    if (_locator == null)
      return 0;
    return _locator.getColumnNumber();
    }

  public int getLineNumber()
    {
    if (_locator == null)
      return 0;
    return _locator.getLineNumber();
    }

  public String getPublicId()
    {
    if (_locator == null)
      return "";
    return _locator.getPublicId();
    }

  public String getSystemId()
    {
    if (_locator == null)
      return "";
    return _locator.getSystemId();
    }

  public boolean HasLineInfo() 
		{ 
		return null != _locator; 
		}

  public int getLinePosition() 
		{ 
		return getColumnNumber();
		}
  }
