/*
 * Reads a configuration XML through SAX and reacts only to element starts. A license element
 * passes its runtime-key to the licensing Generator. Each font element registers a name, a file
 * and bold/italic flags with the FontDatabase given at construction. LoggingParser supplies the
 * normalised element name and fills _attributes before calling startElementImpl. Malformed
 * elements are logged as warnings and skipped without stopping the parse, and the SAX locator
 * backs the position getters.
 */
package xslfo.xml;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import lanlenor.licensing.Generator;
import lanlenor.logging.Logger;

import xslfo.FontDatabase;

public class FontDatabaseParser extends LoggingParser
  {
  private FontDatabase _database;
  private Locator _locator = null;


  public FontDatabaseParser(FontDatabase fdb)
    {
    _database = fdb;
    }

  public void setDocumentLocator(Locator arg)
    {
    _locator = arg;
    }

  public void startElementImpl(String elementName)
    throws SAXException
    {
   if ("license".equals(elementName))
      {
      // Without a key nothing is set, and the rest of the document still parses.
      if (!_attributes.contains("runtime-key"))
        {
        Logger.getLogger().warning("error in config file <license> element must have a runtime-key attribute");
        return;
        }
      String key = _attributes.getString("runtime-key");
      Generator.setRuntimeKey(key);
      }
   else if ("font".equals(elementName))
      {
      if (!_attributes.contains("name"))
        {
        Logger.getLogger().warning("error in config file <font> element must have a name attribute");
        return;
        }
      // Name and file are both required; a font missing either is never added to the database.
      if (!_attributes.contains("file"))
        {
        Logger.getLogger().warning("error in config file <font> element must have a file attribute");
        return;
        }
      String name = _attributes.getString("name");
      String file = _attributes.getString("file");
      boolean bold = false;
      if (_attributes.contains("bold"))
        {
        String value = _attributes.getString("bold");
        // Matching is exact and case-sensitive, so "True" or "1" leave bold false. Italic follows
        // the same rule, with "italic" in place of "bold".
        if ("true".equals(value) || "yes".equals(value) || "bold".equals(value))
          bold = true;
        }
      boolean italic = false;
      if (_attributes.contains("italic"))
        {
        String value = _attributes.getString("italic");
        if ("true".equals(value) || "yes".equals(value) || "italic".equals(value))
          italic = true;
        }
      _database.addFont(name, file, bold, italic);
      }
    }

  public void endElementImpl(String elementName)
    throws SAXException
    {
    }

  public void characters(char[] chars, int start, int len) 
    throws SAXException 
    {
    String text = new String(chars, start, len);
    }

  public void ignoreableWhitespace(char[] chars, int start, int len) 
    throws SAXException 
    {
    System.err.println(new String(chars));
    }



  private void convertAttributesToMap(Attributes attrs)
    {
    _attributes.clear();
    for (int i=0; i<attrs.getLength(); i++)
      {
      // Prefer the local name, fall back to the qualified name
      String name = attrs.getLocalName(i);
      if (name==null || name.length() == 0)
        name = attrs.getQName(i);
      if (name != null && name.length() > 0)
        {
        String value = attrs.getValue(i);
        _attributes.put(name, value);
        }
      }
    }


  /**
   * Until SAX supplies a locator, the number getters report 0 and the id getters an empty string.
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

  /**
   * True once a non-null locator has been set.
   */
  public boolean HasLineInfo() 
		{ 
		return null != _locator; 
		}

  /**
   * Line position is reported as the locator's column number.
   */
  public int getLinePosition() 
		{ 
		return getColumnNumber();
		}
  }
