/*
 * A parser context whose constructor accepts all its arguments and ignores them.
 */
package xslfo.xml;

public class XmlParserContext
	{
	public XmlParserContext(NameTable nameTable, XmlNamespaceManager namespaceManager,
		Object ignored, int xmlSpace)
		{
		}
	}
