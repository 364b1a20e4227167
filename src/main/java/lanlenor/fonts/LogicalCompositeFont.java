package lanlenor.fonts;

/**
 * A composite font whose glyph data comes from a descendant CIDFontType2 font
 * backed by an in-memory TrueType file.
 */
public class LogicalCompositeFont extends LogicalKernedFont {
    public LogicalCIDFontType2 getDescendant() {
        return _descendant;
    }

    /**
     * Created at construction, so the delegating name and glyph methods work before setTTFFile.
     */
    private LogicalCIDFontType2 _descendant = new LogicalCIDFontType2();
    private TTFileInMemory _source;

    /**
     * Keeps this font's source and the descendant's file the same; getSourceFileName and getSource
     * read _source.
     */
    public void setTTFFile(TTFileInMemory file) {
        _source = file;
        _descendant.setTTFFile(file);
    }

    public String getBaseFont() {
        return _descendant.getBaseFont();
    }

    /**
     * Fails on a null reference if setTTFFile has not been called.
     */
    public String getSourceFileName() {
        return _source.getFileName();
    }

    public int getWidthOf(final char characterCode, final float fontSize) {
        /* Without a descendant font, fall back to 1000 * fontSize */
        if (_descendant == null) {
            return (int) (1000 * fontSize);
        }
        return _descendant.getWidthOf(characterCode, fontSize);
    }

    public TTFileInMemory getSource() {
        return _source;
    }

    public boolean isUnicode() {
        return true;
    }

    public String getWindowsName() {
        return _descendant.getWindowsName();
    }

    public void setWindowsName(String windowsName) {
        _descendant.setWindowsName(windowsName);
    }

    public int getGlyphForIndex(int index) {
        return _descendant.getGlyphForIndex(index);
    }

}
