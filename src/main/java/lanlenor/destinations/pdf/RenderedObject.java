/*
 * Holds a PDF object's number and its serialized bytes, plus a file offset set later. The bytes
 * come from writing the object into a fresh intermediate stream, and free drops them.
 */
package lanlenor.destinations.pdf;

import xslfo.renderer.RenderingContext;

public class RenderedObject{
	private int _objectNumber ;
	private byte[] _content;
	private long _offset;
	
	public RenderedObject(RenderingContext rc, int num, byte[] content) {
		_objectNumber = num;
		_content = content;
	}
	
	public RenderedObject(RenderingContext rc, PDFObject obj) {
		init(rc, obj);
	}

	private void init(RenderingContext mainRC, PDFObject pdfObject) {
		// A null object leaves the number at 0 and the content null.
		if (pdfObject != null){
			_objectNumber = pdfObject.getNumber();
			RenderingContext rcIntermediate =
				mainRC.getInitialisedIntermediateWithNewStream();
			pdfObject.writeAsPDF(rcIntermediate);
			_content = rcIntermediate.toArray();
		}
	}

	public void setOffset(long n){ _offset = n;}

	public byte[] getContent(){return _content;}
	public int getObjectNumber(){return _objectNumber;}
	public long getOffset() {return _offset;}
	public void free(){_content = null;}
}
