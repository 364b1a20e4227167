/*
 * Holds the font settings an SVG text run is drawn with. On first need it looks up the matching
 * logical font from the rendering context's font factory. Both width and getLogicalFont trigger
 * that lookup. When no font can be found, width falls back to a fixed value instead of failing.
 */
package xslfo.svg;

import java.util.HashMap;
import java.util.Map;

import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.logging.Logger;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.renderer.RenderingContext;

class FontState {

    private String     _fontName;
    private int        _fontSize;
    private String     _fontFamily;
    private String     _fontStyle;
    private String     _fontWeight;
    private int        _fontVariant;
    private int        _letterSpacing;
    private ILogicalFontRO  _logicalFont;
    private RenderingContext _rc;
    private static final Map EMPTY_MAP = new HashMap();


    public FontState(RenderingContext rc, String fontFamily, String fontStyle, String fontWeight,
                     int fontSize, int fontVariant) {
        _rc = rc;
        _fontFamily = fontFamily;
        _fontStyle  = fontStyle;
        _fontWeight = fontWeight;
        _fontSize   = fontSize;
    }

    public FontState(RenderingContext rc, String fontFamily, String fontStyle, String fontWeight,
                     int fontSize, int fontVariant, int letterSpacing) {
        this (rc, fontFamily, fontStyle, fontWeight, fontSize, fontVariant);
        _letterSpacing = letterSpacing;
    }

    private static boolean isWhitespace(char ch) {
        return (((ch <= (char)32) && ((((((long)1) << (char)9  ) |
                                        (((long)1) << (char)10 ) |
                                        (((long)1) << (char)13 ) |
                                        (((long)1) << (char)12 ) |
                                        (((long)1) << (char)32 )) >> ch) & 1L) != 0));
    }

    /**
     * Looks the font up lazily by family, weight and style. A font that is found is cached, but a
     * null result is retried on each later call. Without a rendering context no lookup is tried at
     * all.
     */
    private void instantiateLogicalFont() {
        if (_logicalFont==null && _rc!=null) {
            XSLFOFontFactory factory = (XSLFOFontFactory)_rc.getFontFactory();
            _logicalFont = factory.getFontByName(_fontFamily, _fontWeight, _fontStyle);
        }
    }

    public int width(int charnum) {
        instantiateLogicalFont();
        // With no logical font, every character reports a width of 1000.
        if (_logicalFont==null) return 1000;
        // The size is divided by 1000 with integer division before it is passed on, so 12000
        // becomes 12 and anything under 1000 becomes 0.
        return _logicalFont.getWidthOf((char)charnum,_fontSize/1000);
    }

    public char mapChar(char c) {
        return c;
    }

    public int getFontSize() {
        return _fontSize;
    }

    public String getFontName() {
        return _fontName;
    }

    public String getFontWeight() {
        return _fontWeight;
    }

    public String getFontFamily() {
        return _fontFamily;
    }

    public String getFontStyle() {
        return _fontStyle;
    }

    public int getFontVariant() {
        return _fontVariant;
    }

    /**
     * Always returns null after logging, so callers must handle a missing kerning map.
     */
    public Map getKerning() {
        Logger.getLogger().info("kerning of svg fonts not implemented yet");
        return null;
    }

    public ILogicalFontRO getLogicalFont() {
        instantiateLogicalFont();
        return _logicalFont;
    }

}
