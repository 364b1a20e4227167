package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;

import xslfo.renderer.RenderingContext;

/**
 * Stands for an XObject that is not known yet when it is first used:
 * its name and object number are fixed now, so that pages can invoke
 * and reference it, and the object put in later is written under that
 * number.
 */
public class XObjectPlaceHolder extends PDFObject {

	private Name _name;
	private PDFObject _object;

	public XObjectPlaceHolder(int number, String name) {
		super(number);
		_name = new Name(name);
	}

	public Name getName() {
		return _name;
	}

	/**
	 * Puts in the object the forward references point to; it takes
	 * over the number of this place holder.
	 */
	public void setObject(PDFObject obj) {
		_object = obj;
		if (_object != null) {
			_object.setNumber(getNumber());
		}
	}

	/**
	 * Writes nothing until an object has been set.
	 */
	public void writeAsPDF(RenderingContext rc) {
		if (_object != null) {
			_object.writeAsPDF(rc);
		}
	}
}
