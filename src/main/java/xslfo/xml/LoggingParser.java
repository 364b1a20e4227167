/*
 * Base SAX handler that turns each start tag into a normalised element name, loads the tag's
 * attributes into the protected _attributes map, then calls the subclass's startElementImpl.
 * endElement calls endElementImpl with the name its start produced. A stack of open elements keeps
 * the default namespace in force outside each element so the end tag can restore it. Each instance
 * takes a number from a static counter, shown in verbose logging, which a system property read at
 * construction turns on. _attributes is overwritten at every start tag, so it reflects only the
 * element being started.
 */
package xslfo.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;

public abstract class LoggingParser extends DefaultHandler
  {
  /**
   * Shared by all instances; each constructor takes the current value and advances it.
   */
  private static long _sequenceBase = 0;
  private long _sequence;
  private boolean _verbose;
  private String _defaultNamespace;
  protected GenericMap /*<string,object>*/ _attributes = new GenericMap();
  // per open element: the default namespace outside it and its start name
  private GenericList /*<String[]>*/ _openElements = new GenericList();

  public LoggingParser()
    {
    _sequence = _sequenceBase++;
    _verbose = "true".equals(System.getProperty("ibex.verbose"));
    }

  public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException
    {
    String elementName = null;
    String outerNamespace = _defaultNamespace;

    // A name with an empty prefix gets "fo", so ":block" becomes "fo:block".
    if (qName != null && qName.startsWith(":"))
      qName = "fo"+qName;

    if (qName == null)
      {
      elementName = getXercesCompatible(localName, qName);
      }
    else if (qName.startsWith("fo:"))
      {
      elementName = qName;
      }
    else if (qName.indexOf(":") > 1)
      {
      elementName = qName;
      }
    else
      {
      // Only names reaching this branch update the default namespace, from the element URI or else
      // from an xmlns attribute. Under the XSL-FO namespace the name gets "fo:", so block becomes
      // fo:block.
      if (uri != null && uri.length() > 0)
        _defaultNamespace = uri;
      else if (attrs != null && attrs.getLength() > 0)
        {
        String namespace = attrs.getValue("xmlns");
        if (namespace != null && namespace.length() > 0)
          _defaultNamespace = namespace;
        }

      if ("http://www.w3.org/1999/XSL/Format".equals(_defaultNamespace))
        elementName = "fo:"+qName;
      else
        elementName = qName;
      }

    // The namespace in force before this element is saved so endElement can restore it.
    _openElements.push_back(new String[] { outerNamespace, elementName });
    convertAttributesToMap(attrs);


    if (_verbose)
      {
      Logger.getLogger().info("[parser="+this.getClass().getName()+","+_sequence+"]"+elementName);
      }    
    startElementImpl(elementName);
    }

  protected boolean verbose()
    {
    return _verbose;
    }

  public abstract void startElementImpl(String elementName) throws SAXException;

  /**
   * With no default namespace the qName comes back unchanged. Under the XSL-FO namespace "fo:" is
   * prepended unless the chosen name already has a colon. For example, localName block gives
   * fo:block, and svg:rect stays svg:rect.
   */
  private String getXercesCompatible(String localName, String qName)
    {
    // Reconstruct the element name the way Xerces reports it in qName
    StringBuffer buff = new StringBuffer();
    if (_defaultNamespace == null || _defaultNamespace.length() == 0)
      return qName;
    if ("http://www.w3.org/1999/XSL/Format".equals(_defaultNamespace))
      buff.append("fo:");
    if (localName == null || localName.length() == 0)
      {
      if (qName.indexOf(":") > -1)
        {
        // qname already qualified
        buff.setLength(0);
        }
      buff.append(qName);
      }
    else
      {
      if (localName.indexOf(":") > -1)
        {
        // localname qualified
        buff.setLength(0);
        }
      buff.append(localName);
      }
    String result = buff.toString();
    return result;
    }



  /**
   * Ends are paired with starts by stack order; the uri and names passed here are not read.
   */
  public void endElement(String uri, String localName, String qName) throws SAXException
    {
    // end with the name the start was given, and leave the element's namespace scope
    String[] open = (String[]) _openElements.RemoveLast();
    _defaultNamespace = open[0];
    endElementImpl(open[1]);
    }

  public abstract void endElementImpl(String elementName) throws SAXException;

  private void convertAttributesToMap(Attributes attrs)
    {
    _attributes.clear();
    for (int i=0; i<attrs.getLength(); i++)
      {
      // Prefer the local name, fall back to the qualified name
      String name = attrs.getLocalName(i);
      // Attributes whose local and qualified names are both empty are not stored.
      if (name==null || name.length() == 0)
        name = attrs.getQName(i);
      if (name != null && name.length() > 0)
        {
        String value = attrs.getValue(i);
        _attributes.put(name, value);
        }
      }
    }
  }
