/*
 * Position queries a parser exposes; GenericParser answers them from its SAX locator.
 */
package xslfo.xml;

public interface IXmlLineInfo
  {
  int getLineNumber();
  int getLinePosition();
  boolean HasLineInfo();
  }
