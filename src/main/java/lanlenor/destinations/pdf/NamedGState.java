package lanlenor.destinations.pdf;

import lanlenor.interfaces.ANamedPDFObject;

/**
 * An extended graphics state dictionary with the name under which it
 * is listed in the ExtGState entry of a resources dictionary, and
 * which the gs operator takes.
 */
public class NamedGState extends ExtendedGraphicsState implements ANamedPDFObject {

	private String _name;

	public NamedGState(int sequenceForName) {
		// Sequence 3 gives GS3; names are distinct only if callers pass distinct sequences.
		_name = "GS" + sequenceForName;
		addEntry(Names.TYPE, Names.EXTGSTATE);
	}

	public String getName() {
		return _name;
	}
}
