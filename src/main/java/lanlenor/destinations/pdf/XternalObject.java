package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;

/**
 * Base of the external objects (XObjects) of a PDF file: a stream
 * dictionary of type XObject, listed under its name in the XObject
 * entry of the resources of a page and drawn there with the Do operator.
 */
public abstract class XternalObject extends PDFDictionaryWithStream {

	/** seed of the names, so that each XObject has its own name */
	private static int _nameSeed = 1;

	private Name _name;

	public XternalObject(int number) {
		super(number);
		_name = new Name("Xo" + nextSeed());
		addEntry(Names.TYPE, Names.XOBJECT);
	}

	/**
	 * Synchronized so objects made on different threads never get the same name.
	 */
	private static synchronized int nextSeed() {
		return _nameSeed++;
	}

	/**
	 * @return the name under which this object is invoked
	 */
	public Name getName() {
		return _name;
	}

	/**
	 * @return true if the content of this object shows text, so
	 * its resources need a font dictionary
	 */
	protected boolean usesFonts() {
		return false;
	}
}
