package lanlenor.fonts;

import lanlenor.interfaces.ILogicalFont;

/**
 * Base of all logical fonts: the font as the layout sees it (metrics, names,
 * decoration values), independent of the PDF objects that are later written for it.
 * Values are in thousandths of the font size.
 */
public abstract class LogicalFont implements ILogicalFont {
    private String _uniqueName;
    private String _windowsName;
    private boolean _written;

    private int _ascender;
    private int _descender;

    /**
     * These are the defaults for fonts that never set underline values: 100 thousandths below the
     * baseline and 50 thousandths thick. At 12 pt that is 1.2 pt down and 0.6 pt thick.
     */
    private int _underlinePosition = -100;
    private int _underlineThickness = 50;
    /**
     * Overline and strikeout values stay 0 until their setters run.
     */
    private int _overlineThickness;
    private int _strikeoutSize;
    private int _strikeoutPosition;

    private int _superscriptOffset;
    private int _subscriptOffset;
    /**
     * This stays false until setSuperscriptAndSubscriptOffsets runs, and it becomes true even if
     * both offsets passed are zero.
     */
    private boolean _hasSubscriptAndSuperscript;

    public abstract int getWidthOf(char c, float fontSize);

    public abstract String getBaseFont();

    public String getUniqueName() {
        return _uniqueName;
    }

    public void setUniqueName(String v) {
        _uniqueName = v;
    }

    public boolean getWritten() {
        return _written;
    }

    public void setWritten(boolean isWritten) {
        _written = isWritten;
    }

    public String getWindowsName() {
        return _windowsName;
    }

    public void setWindowsName(String name) {
        _windowsName = name;
    }

    /**
     * Built-in fonts are not read from a file, so they have no source file name.
     */
    public String getSourceFileName() {
        return null;
    }

    public boolean isBuiltIn() {
        // LogicalType1Font overrides this to return true.
        return false;
    }

    public boolean isUnicode() {
        return false;
    }

    public int getAscender() {
        return _ascender;
    }

    public void setAscender(int ascender) {
        _ascender = ascender;
    }

    public int getDescender() {
        return _descender;
    }

    public void setDescender(int descender) {
        _descender = descender;
    }

    /**
     * Fonts without kerning data do not move any pair of letters.
     */
    public int getKerningX(char charAsUnicode, char charNextAsUnicode) {
        // LogicalKernedFont overrides this with its table of pairs.
        return 0;
    }

    public void setUnderlinePositionAndThickness(int position, int thickness) {
        _underlinePosition = position;
        _underlineThickness = thickness;
    }

    public int getUnderlinePosition() {
        return _underlinePosition;
    }

    public int getUnderlineThickness() {
        return _underlineThickness;
    }

    public void setOverlineThickness(int thickness) {
        _overlineThickness = thickness;
    }

    public int getOverlineThickness() {
        return _overlineThickness;
    }

    public void setStrikeoutSizeAndPosition(int size, int position) {
        _strikeoutSize = size;
        _strikeoutPosition = position;
    }

    public int getStrikeoutSize() {
        return _strikeoutSize;
    }

    public int getStrikeoutPosition() {
        return _strikeoutPosition;
    }

    /**
     * Sets the vertical offsets of superscript and subscript text; once set,
     * the layout uses them instead of its own baseline shift.
     */
    public void setSuperscriptAndSubscriptOffsets(int superscriptOffset, int subscriptOffset) {
        _superscriptOffset = superscriptOffset;
        _subscriptOffset = subscriptOffset;
        _hasSubscriptAndSuperscript = true;
    }

    public int getSuperscriptOffset() {
        return _superscriptOffset;
    }

    public int getSubscriptOffset() {
        return _subscriptOffset;
    }

    public boolean implementsSubscriptAndSuperscript() {
        return _hasSubscriptAndSuperscript;
    }
}
