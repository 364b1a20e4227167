/*
 * Dictionary whose resource name is "sh" followed by its object number, e.g. sh12.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;

public class ShadingDictionary extends PDFDictionary{
	public Name getName(){
		system.StringBuilder buff = new system.StringBuilder("sh");
		buff.append(getNumber());
		return new Name(buff.toString());
	}
}
