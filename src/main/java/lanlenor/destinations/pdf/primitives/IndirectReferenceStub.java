/*
 * Writes a PDF indirect reference from a bare object number with generation zero, e.g. object 7
 * becomes 7 0 R.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;

import xslfo.renderer.RenderingContext;

public class IndirectReferenceStub extends Primitive {
	private int _number;
	public IndirectReferenceStub(final PDFObject obj) {
		// A null object leaves the number at its default of zero.
		if (obj != null) {
			_number = obj.getNumber();
		}
	}
	public IndirectReferenceStub(final int objectNumber) {
		_number = objectNumber;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.write(_number);
		rc.write(" 0 R");
	}
}
