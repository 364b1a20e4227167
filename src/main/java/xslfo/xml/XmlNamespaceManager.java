/*
 * A namespace manager whose constructor and AddNamespace accept their arguments and do nothing.
 */
package xslfo.xml;

public class XmlNamespaceManager
	{
	public XmlNamespaceManager(NameTable nameTable) {}

	public void AddNamespace(String shortName, String urlName) {}
	}
