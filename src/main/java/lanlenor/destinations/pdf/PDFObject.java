package lanlenor.destinations.pdf;

import lanlenor.exceptions.LANLENORException;
import lanlenor.interfaces.IHasReference;
import lanlenor.interfaces.IWriteable;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * Abstract class for all PDF objects
 *
 * All PDF objects have an "N 0 obj" and "endobj";
 * N is the object number and 0 the generation
 * number, which is always zero here.
 */
public abstract class PDFObject implements IWriteable, IHasReference, Cloneable {

	/** Every object has a number associated with it. */
	private int _number;

	/**
	 * Creates a new instance of PDFObject
	 * @param number number of the PDF object in the
	 * PDF document
	 */
	public PDFObject(int number) {
		// Zero means not yet numbered, and the setNumberIfZero methods only replace zero.
		_number = number;
	}


	public void setNumber(int n) {_number = n;}

	/**
	 * A number is assigned at most once. A null numberer leaves it at 0. The method returns this
	 * for chaining.
	 */
	public PDFObject setNumberIfZero(ObjectNumberer on) {
		if(on != null) {
		  if(_number == 0) {
			setNumber(on.getNext());
		  }
		}
		return this;
	 }

	public PDFObject setNumberIfZero(RenderingContext rc) {
		  if(_number == 0) {
			ObjectNumberer on = rc.getObjectNumberer();
			 if(on != null) {
				setNumber(on.getNext());
			  }
		  }
		return this;
	 }


	/**
	 * @return the number of the PDF object in the
	 * PDF document
	 */
	public int getNumber() {return _number;}


	/**
	 * Writes a reference to this object
	 */
	public void getReference(RenderingContext rc) {
		// For number 12 this writes "12 0 R "; the trailing space separates the next token.
		rc.write(_number);
		rc.write(" 0 R ");
	}


	/** @param buff adds the obj-number + a new line statement to the buffer*/
	void open(system.StringBuilder buff) {
		// For number 12 this writes "12 0 obj" and a newline.
		buff.append(_number).append(" 0 obj\n");
	}

	/** @param buff adds the closing statement "endobj" and a new-line */
	void close(system.StringBuilder buff) {
		buff.append("endobj\n\n");
	}
	/**
	 * Writes the PDF representation of this object to the
	 * rendering context.
	 *
	 * @param rc the rendering context to be written to
	 */
	public abstract void writeAsPDF(RenderingContext rc);



	public GenericList getRenderedObjects(RenderingContext rc) {
		GenericList list = new GenericList();
        // The object is numbered before it is wrapped, so its header and the references to it
        // agree.
        this.setNumberIfZero(rc);
        list.add(new RenderedObject(rc, this));
        return list;

	}

	public Object clone() {
		try {
			// A shallow copy keeps the same number until setNumber is called on it.
			PDFObject clone = (PDFObject)super.clone();
			return clone;
		}
		catch(Exception e) {
			// Wrapped as an unchecked exception, so clone needs no throws clause.
			throw new LANLENORException(e);
		}
	}

	/**
	 * Frees stored data; nothing to free at this level
	 */
	public void freeSpace()
	{
		/* Ignore */
	}

}
