/*
 * Dictionary that carries a resource name, constructed with object number 0.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;

public class PatternDictionary extends PDFDictionary{

	private Name _name;	
	public PatternDictionary(String name) {
		super(0);
		_name = new Name(name);
	}
	
	public Name getName(){
		return _name;
	}
}
