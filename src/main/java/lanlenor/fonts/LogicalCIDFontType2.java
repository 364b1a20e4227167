/*
 * TrueType-backed CID font that turns characters into widths through two lookups. A
 * Unicode-to-glyph-index map supplies the index, the metrics array supplies that glyph's advance
 * width, and the TrueType file's head converts the scaled width into the output units.
 * setUnicodeToGlyphIndex and setGlyphMetrics must run before getWidthOf, and the reverse map must
 * be set before getGlyphForIndex. Every failed step in getWidthOf logs a message and returns the
 * fallback width of 1000 times the size.
 */
package lanlenor.fonts;

import system.Console;

import lanlenor.CharUtils;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.utils.helpers.IntHelper;

public class LogicalCIDFontType2 extends LogicalTrueTypeFont {

    private String _windowsName;

    public void setDefaultWidth(int width) {
        defaultWidth_ = width;
    }

    public void setGlyphMetrics(GlyphMetric[] metrics) {
        _metrics = metrics;
    }

    public GlyphMetric[] getGlyphMetrics() {
        return _metrics;
    }

    /**
     * Both maps are always replaced together. getWidthOf reads only the first map and
     * getGlyphForIndex reads only the second, and both dereference their map, so calling either
     * before this setter throws a NullPointerException.
     */
    public void setUnicodeToGlyphIndex(GenericMap unicodeToGlyph,
                                       GenericMap glyphToUnicode) {
        _unicodeToGlyphIndex = unicodeToGlyph;
        _glyphIndexToUnicode = glyphToUnicode;
    }

    public GenericMap getUnicodeToGlyphIndex() {
        return _unicodeToGlyphIndex;
    }

    /**
     * Fallback example: at size 12, an unmapped character, unset metrics, or an out-of-range index
     * each return 12000.
     */
    public int getWidthOf(char characterCode, float size) {
        Object obj = _unicodeToGlyphIndex.get(characterCode);
        if (obj == null) {
            Logger
                .getLogger()
                .warning(
                         new StringBuffer()
                         .append("No glyph index found for character code ")
                         .append(CharUtils.expandcharCode(characterCode))
                         .toString());
            return (int) (1000 * size);
        }
        // The map values must be Integer objects; any other value type makes this cast throw a
        // ClassCastException.
        int index = (Integer) obj;

        // Unset metrics are reported on the console instead of through the logger, but the method
        // still returns the same fallback width.
        if (_metrics == null) {
            Console.WriteLine("metrics not set for font");
            return (int) (1000 * size);
        }
        final int idx = index;
        // Guards against a map that points past the metrics array. For example, index 300 with 256
        // metrics takes the fallback path.
        if (idx < 0 || idx >= _metrics.length) {
            Logger.getLogger().warning(
                                       new StringBuffer().append(
                                           "Out of range getting metrics for character code ")
                                       .append(
                                           CharUtils.expandcharCode(characterCode))
                                       .toString());
            return (int) (1000 * size);
        }

        // The product is truncated to an int before conversion. Example: width 600 at size 10.5
        // gives 6300, which is then passed to convertTTFToPDF.
        int width = (int) (_metrics[idx].getWidth() * size);
        width = getTTFile().getHead().convertTTFToPDF(width);
        return width;
    }

    private int defaultWidth_ = 500;
    private GenericMap _unicodeToGlyphIndex;
    private GenericMap _glyphIndexToUnicode;

    private GlyphMetric[] _metrics;

    public String getSourceFileName() {
        return getTTFile().getFileName();
    }

    public boolean isUnicode() {
        return true;
    }

    public String getWindowsName() {
        return _windowsName;
    }

    public void setWindowsName(String windowsName) {
        _windowsName = windowsName;
    }

    /**
     * Looks up index in the glyph-index-to-Unicode map and returns the mapped value as an int. A
     * missing entry logs a warning and returns 0, so callers cannot tell that case apart from a
     * real mapping to 0.
     */
    public int getGlyphForIndex(int index) {
        Object obj = _glyphIndexToUnicode.get(index);
        if (obj == null) {
            Logger
                .getLogger()
                .warning(
                         new StringBuffer()
                         .append("shaping error font has no glyph for index ")
                         .append(index)
                         .toString());
            return 0;
        }
        return IntHelper.intFromObject(obj);
    }
}
