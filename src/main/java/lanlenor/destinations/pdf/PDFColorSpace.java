/*
 * A PDF object with number 0 whose writeAsPDF writes nothing.
 */
package lanlenor.destinations.pdf;

import xslfo.renderer.RenderingContext;

public class PDFColorSpace extends PDFObject {

	public PDFColorSpace() {
		super(0);
	}

	public void writeAsPDF(RenderingContext rc) {

	}

}
