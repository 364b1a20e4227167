package lanlenor.fonts;

import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.truetype.tables.HorizontalHeaderTable;
import lanlenor.fonts.truetype.tables.KerningSubTable;
import lanlenor.fonts.truetype.tables.KerningTable;
import lanlenor.fonts.truetype.tables.MAXPTable;
import lanlenor.fonts.truetype.tables.OS2Table;
import lanlenor.fonts.truetype.tables.PostTable;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;

/**
 * Reads a TrueType font file and makes a logical font of it.
 */
public class TTFFileReader {
    private TTFileInMemory _file;
    private OS2Table _os2;
    private GlyphMetric[] _metrics;
    private GenericMap _unicodeToGlyphIndex;
    private GenericMap _glyphIndexToUnicode;
    private KerningTable _kerning;

    /**
     * Reads the file into memory and parses the tables the layout and
     * the PDF output need.
     * @param fileName path of the .ttf file
     * @param embed whether the font program is to be embedded; a unicode
     *        (Type0) font always embeds the subset of the glyphs it uses
     */
    public void load(String fileName, boolean embed) {
        // A new file object is made on every call, so loading again replaces all earlier tables,
        // metrics and maps.
        _file = new TTFileInMemory();
        _file.load(fileName);
        _file.readTableDirectory();
        _file.readHead();
        HorizontalHeaderTable hhea = _file.readHhea();
        MAXPTable maxp = _file.readMaxp();
        // hmtx is read after maxp and hhea because it needs the glyph count from maxp and the hhea
        // table.
        _metrics = _file.readHmtx(maxp.numberOfGlyphs, hhea);
        // loca needs the metrics array already filled and the head table read above.
        _file.readLoca(_metrics, maxp.numberOfGlyphs, _file.getHead());
        _file.readName();
        // post runs after hmtx, as it takes the metrics array.
        _file.readPost(_metrics);
        _os2 = _file.readOS2();
        _file.readPclt();

        _unicodeToGlyphIndex = new GenericMap();
        _glyphIndexToUnicode = new GenericMap();
        // cmap fills both maps, unicode to glyph index and back, from the same metrics.
        _file.readCmap(_metrics, _unicodeToGlyphIndex, _glyphIndexToUnicode,
            new ControlData(), new int[256], new GenericMap());

        // This is reset first, so a font without a usable kern table never keeps pairs from an
        // earlier load.
        _kerning = null;
        if (_file.getTable("kern") != null) {
            try {
                _kerning = _file.readKerningTable();
            } catch (LANLENORException e) {
                // A kern table that fails to parse costs only the kerning; the font still loads,
                // with a warning.
                Logger.getLogger().warning("kerning table of " + fileName + " not used: " + e.getMessage());
            }
        }
    }

    /**
     * Makes a unicode (Type0) font from the loaded file, with a CIDFontType2
     * descendant that holds the glyph metrics.
     */
    public LogicalCompositeFont makeUnicodeFont() {
        LogicalCompositeFont font = new LogicalCompositeFont();
        font.setTTFFile(_file);

        LogicalCIDFontType2 descendant = font.getDescendant();
        descendant.setGlyphMetrics(_metrics);
        descendant.setUnicodeToGlyphIndex(_unicodeToGlyphIndex, _glyphIndexToUnicode);
        // The default width is that of glyph 0, the missing-glyph outline of a TrueType font. load
        // must have run before.
        descendant.setDefaultWidth(_file.toPDFUnits(_metrics[0].getWidth()));

        HorizontalHeaderTable hhea = _file.getHhea();
        PostTable post = _file.getPostTable();
        setMetrics(font, hhea, post, _os2);
        // The Type0 font and its descendant get the same metrics, so either can answer the layout.
        setMetrics(descendant, hhea, post, _os2);

        if (_kerning != null) {
            addKerningPairs(font);
        }
        return font;
    }

    private void setMetrics(LogicalFont font, HorizontalHeaderTable hhea, PostTable post, OS2Table os2) {
        font.setAscender(_file.toPDFUnits(hhea.ascender));
        font.setDescender(_file.toPDFUnits(hhea.descender));
        font.setUnderlinePositionAndThickness(
            _file.toPDFUnits(post.underlinePosition),
            _file.toPDFUnits(post.underlineThickness));
        // The overline takes the underline thickness from post; no separate value is read.
        font.setOverlineThickness(_file.toPDFUnits(post.underlineThickness));
        font.setStrikeoutSizeAndPosition(
            _file.toPDFUnits(os2.yStrikeoutSize),
            _file.toPDFUnits(os2.yStrikeoutPosition));
        // Offsets are set only when one is nonzero, so a font with both zero keeps the layout's
        // own baseline shift.
        if (os2.ySuperscriptYOffset != 0 || os2.ySubscriptYOffset != 0) {
            font.setSuperscriptAndSubscriptOffsets(
                _file.toPDFUnits(os2.ySuperscriptYOffset),
                _file.toPDFUnits(os2.ySubscriptYOffset));
        }
    }

    /**
     * Turns the glyph pairs of the horizontal format 0 kerning subtables
     * into pairs of the unicode characters that map to those glyphs.
     */
    private void addKerningPairs(LogicalKernedFont font) {
        for (int i = 0; i < _kerning.subTables.length; i++) {
            KerningSubTable sub = _kerning.subTables[i];
            // horizontal, kerning values, not cross-stream, format 0
            if ((sub.coverage & 0x07) != 0x01 || sub.getFormat() != 0 || sub.data == null) {
                continue;
            }
            for (int j = 0; j < sub.nPairs; j++) {
                // Pairs are stored as three ints each, so pair 2 starts at data[6].
                int offset = j * 3;
                int left = sub.data[offset + KerningSubTable.INDEX_GLYPH1];
                int right = sub.data[offset + KerningSubTable.INDEX_GLYPH2];
                int adjustment = _file.toPDFUnits(sub.data[offset + KerningSubTable.INDEX_ADJUSTMENT]);
                // This check runs after conversion, so a pair that comes out as 0 in PDF units is
                // skipped. Glyph indices past the metrics array are skipped too.
                if (adjustment == 0 || left >= _metrics.length || right >= _metrics.length) {
                    continue;
                }
                // A glyph reached from several characters kerns every combination: 2 codes on the
                // left and 3 on the right give 6 pairs. A later subtable overwrites an equal pair.
                for (int l = 0; l < _metrics[left]._unicodeCodes.size(); l++) {
                    char first = (char) _metrics[left]._unicodeCodes.getInt(l);
                    for (int r = 0; r < _metrics[right]._unicodeCodes.size(); r++) {
                        char second = (char) _metrics[right]._unicodeCodes.getInt(r);
                        font.setKerningX(first, second, adjustment);
                    }
                }
            }
        }
    }
}
