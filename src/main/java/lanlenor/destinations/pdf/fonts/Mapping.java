package lanlenor.destinations.pdf.fonts;

/**
 * Class to store an entry for mapping between old
 * glyph indexes and new index for subsetted fonts
 * as well as for unicode index to index.
 */
public class Mapping {
	/**
	 * Unicode 0 marks a glyph with no character of its own, such as a composite component added by
	 * Subsetter.
	 */
	public int unicode;
	public int newGlyphIndex;
	public int originalGlyphIndex;
	public int width;

	/**
	 * Fields stay 0 until set; width is never set by either constructor.
	 */
	public Mapping() {
	}

	public Mapping(final int aunicode, final int anewIndex) {
		unicode = aunicode;
		newGlyphIndex = anewIndex;
	}
}
