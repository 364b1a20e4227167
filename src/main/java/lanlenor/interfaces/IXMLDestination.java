/*
 * An event sink for XML. It receives each element's start with its attributes in a GenericMap, the
 * element's end, character data, and the end of the document.
 */
package lanlenor.interfaces;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;

public interface IXMLDestination {

	void startElement(XMLContext context, String elementName, GenericMap attributes);
	void endElement(XMLContext context, String elementName);
	void characters(XMLContext context, String tapePrintObjects);
	void endDocument();
	
	
}
