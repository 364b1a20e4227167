package lanlenor.destinations.pdf;

import java.io.ByteArrayOutputStream;

import system.Flate;

import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

/**
 * PDFDictionary with a content stream.
 *
 */
public class PDFDictionaryWithStream extends PDFDictionary {

	/**
	 * The data of the content stream, created on demand.
	 */
	protected ByteArrayOutputStream _content;


	/**
	 * create new dictionary with stream
	 */
	public PDFDictionaryWithStream(int number) {
		super(number);
	}

	/**
	 * @return the byte array output stream that stores
	 * the content stream data of this object
	 */
	public ByteArrayOutputStream getContent(){
		// Calling this creates an empty stream, and writeAsPDF then emits a stream section even
		// with no bytes.
		if(_content == null) {
			initContent();
		}
		return _content;
	}

    /**
	 * Writes the dictionary followed by its content stream, if any.
	 */
	public void writeAsPDF(RenderingContext rc) {
		rc.openObject(this.getNumber());

		// This must run before startMap because it adds the Length and Filter entries that the
		// dictionary has to contain.
		byte[] compressedBytes = null;
		if(!PDFDictionaryWithStream.this.contentIsNull()) {
			compressedBytes = PDFDictionaryWithStream.this.compressIfNeeded(this, _content);
		}
			
		rc.startMap();
		writeOutTheEntriesInTheMap(rc);
		rc.endMap();

		// A stream section is written only once content has been created by getContent,
		// initContent or append.
		if(!PDFDictionaryWithStream.this.contentIsNull()) {
			rc.startStream();
			rc.writeStreamPotentiallyEncrypted(this, compressedBytes);
			rc.endStream();
		}

		rc.closeObject();
	}

	/**
	 * Determine whether data has been written to the stream
	 * @return True if the content stream is 'null'
	 */
	protected boolean contentIsNull()
	{
		return _content == null;
	}

	/**
	 * Creates the content stream if it does not exist yet
	 */
	public void initContent(){
		if(_content == null) {
			_content = new ByteArrayOutputStream();
		}
	}


	/**
	 * @param bytes The array of bytes to append
	 */
	public void append(byte[] bytes) {
		if(_content == null) {
    		initContent();
    	}
		ByteHelper.write(_content,bytes);
	}


	/**
	 * @param s The text to append
	 */
	public void append(String s) {
		if(_content == null) {
    		initContent();
    	}
		ByteHelper.write(_content,s);
	}

	/**
	 * Compresses the stream with Flate when compression is enabled
	 * and adds the Length (and Filter) entries to this dictionary.
	 *
	 * @return the bytes to write as the stream
	 */
	protected byte[] compressIfNeeded(PDFDictionary map, ByteArrayOutputStream stream) {
		// Without compression, Length is the raw size: 120 buffered bytes give /Length 120.
		if(!LogicalPage.getCompressed()) {

			long len = 0;
			if(stream!=null) {
				len = stream.size();
			}
			addEntry(Names.LENGTH, new PrimitiveInteger(len));

			// When stream is null, Length is 0 and there are no bytes to write.
			if(stream == null)
				return null;
			return stream.toByteArray();
		}

		// This branch needs a non-null stream. Length counts the compressed bytes, and Filter
		// tells the reader to inflate them.
		byte[] compressed = Flate.compress(stream.toByteArray());
		addEntry(Names.LENGTH, new PrimitiveInteger(compressed.length));

		addEntry(Names.FILTER, Names.FLATEDECODE);
		return compressed;
	}

	public void freeSpace() {
		// Once the content is dropped, a later writeAsPDF writes the dictionary without a stream.
		_content = null;
		super.freeSpace();
	}

}
