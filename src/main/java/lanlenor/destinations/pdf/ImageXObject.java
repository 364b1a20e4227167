package lanlenor.destinations.pdf;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.interfaces.IWriteOnce;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * An image XObject: a stream dictionary of subtype Image holding the
 * samples of a raster image, already encoded with the filter given in
 * its dictionary (see ImageXObjectFactory). It is written once per
 * document, together with the objects it refers to (soft mask, colour
 * lookup table).
 */
public class ImageXObject extends XternalObject implements IWriteOnce {

	private int _widthMps;
	private int _heightMps;
	private boolean _written;
	private GenericList _additionalObjects;

	public ImageXObject(int number, int widthMps, int heightMps) {
		super(number);
		addEntry(Names.SUBTYPE, Names.NAME_IMAGE);
		_widthMps = widthMps;
		_heightMps = heightMps;
	}

	/** default width of the image on the page */
	public int getWidthMps() {
		return _widthMps;
	}

	/** default height of the image on the page */
	public int getHeightMps() {
		return _heightMps;
	}

	/**
	 * adds an object this image refers to, written together with it
	 */
	public void addAdditionalObject(PDFObject obj) {
		if (_additionalObjects == null) {
			_additionalObjects = new GenericList();
		}
		_additionalObjects.add(obj);
	}

	/**
	 * The samples are encoded when the image is made, so the stream is
	 * written as it is, whatever the compression setting.
	 */
	protected byte[] compressIfNeeded(PDFDictionary map, ByteArrayOutputStream stream) {
		byte[] bytes = (stream == null) ? new byte[0] : stream.toByteArray();
		addEntry(Names.LENGTH, new PrimitiveInteger(bytes.length));
		return bytes;
	}

	/**
	 * This object is numbered before the list is built; the referenced objects come first and the
	 * image last.
	 */
	public GenericList getRenderedObjects(RenderingContext rc) {
		GenericList list = new GenericList();
		setNumberIfZero(rc);
		if (_additionalObjects != null) {
			Iterator objitr = _additionalObjects.iterator();
			while (objitr.hasNext()) {
				PDFObject obj = (PDFObject)objitr.next();
				list.addAll(obj.getRenderedObjects(rc));
			}
		}
		list.add(new RenderedObject(rc, this));
		return list;
	}

	public boolean hasBeenWrittenToFile() {
		return _written;
	}

	public void setWrittenToFile(boolean isWritten) {
		_written = isWritten;
	}

	/**
	 * Drops the references to the mask and lookup objects once they are no longer needed.
	 */
	public void freeSpace() {
		_additionalObjects = null;
		super.freeSpace();
	}
}
