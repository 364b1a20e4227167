package lanlenor.destinations.pdf.fonts;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFDictionaryWithStream;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

/**
 * The FontFile2 stream: a TrueType font program embedded in the PDF.
 */
public class EmbeddedTTFFile extends PDFDictionaryWithStream implements Cloneable {
	/**
	 * @param fontProgram bytes of the TrueType file
	 */
	public EmbeddedTTFFile(byte[] fontProgram) {
		super(0);
		// The bytes go in unfiltered, and Length1 is taken from the same array, so both describe
		// the raw TrueType program.
		append(fontProgram);
		// Length1: length of the font program before any filter is applied
		addEntry(Names.NAME_LENGTH1, new PrimitiveInteger(fontProgram.length));
	}

	public Object clone() {
		return super.clone();
	}
}
