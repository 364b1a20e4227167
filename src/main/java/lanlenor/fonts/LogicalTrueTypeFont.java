package lanlenor.fonts;

/**
 * A logical font whose glyphs and metrics come from a TrueType file
 * held in memory.
 */
public abstract class LogicalTrueTypeFont extends LogicalFont {
    private TTFileInMemory _ttfFile;

    public void setTTFFile(TTFileInMemory file) {
        _ttfFile = file;
    }

    public TTFileInMemory getTTFile() {
        return _ttfFile;
    }

    /**
     * Returns the PostScript name of the font, as given in the name table
     * of the TrueType file.
     */
    public String getBaseFont() {
        // Call setTTFFile first; with no file set, this throws NullPointerException.
        return _ttfFile.getNameTable().fontName;
    }
}
