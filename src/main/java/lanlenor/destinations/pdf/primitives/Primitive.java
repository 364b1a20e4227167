/*
 * Base of the PDF value types: each subclass writes itself to a rendering context and may keep the
 * PDF object it belongs to.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

public abstract class Primitive implements IWriteable {
	protected Primitive() {
		// do nothing
	}

	/**
	 * String primitives pass this container to the rendering context when writing potentially
	 * encrypted strings.
	 */
	protected Primitive(final PDFObject container) {
		this._containingObject = container;
	}

	public abstract void writeAsPDF(final RenderingContext rc);

	private PDFObject _containingObject;

	protected PDFObject getContainingObject() {
		return _containingObject;
	}
}
