package lanlenor.fonts.truetype.tables;

/**
 * Maximum Profile Table
 */
public class MAXPTable {
	
	// number of glyphs in the font
	public int numberOfGlyphs;
	
}
