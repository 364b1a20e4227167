/*
 * Wraps a growable PDF array as an indirect object, creating the array on the first non-null add
 * and writing it between the object's open and close markers.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

public class PDFArrayExpandable extends PDFObject {
	PrimitiveArrayExpandable contents;
	public PDFArrayExpandable() {
		super(0);
	}

	public void add(IWriteable w) {
		if(w==null) {
			return;
		}
		if(contents==null) {
			contents=new PrimitiveArrayExpandable();
		}
		contents.add(w);
	}
	
	public void writeAsPDF(RenderingContext rc) {
	    rc.openObject(getNumber());
	    // With nothing added, an empty array [] is written.
	    if(contents==null) {
	        rc.openSquare();
	        rc.closeSquare();
	    }
	    else {
	        contents.writeAsPDF(rc);
	    }
	    rc.cr();
	    rc.closeObject();
	}
}
