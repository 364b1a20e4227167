/*
 * Computes the vertical metrics of the lines and words in a block, then places them for one of
 * four orientations. stack() reads the block font's ascender and descender and the line height
 * into protected fields. It then hands the lines to a subclass's stackImpl, which sets each line's
 * block-progression height. Finally it cuts any line taller than the content of an enclosing
 * FORegion. spaceOut() later walks a LineSet's formatted lines, calling the subclass's
 * positionLine and then positionWords, which dispatches to the subclass's positionWord. stack must
 * run on the lines before spaceOut, because spaceOut advances by each line's
 * area_blockProgressionDimension.
 */
package xslfo.stackers;

import java.util.Iterator;

import system.TypeHelper;

import lanlenor.interfaces.ILogicalFont;
import lanlenor.interfaces.ILogicalFontRO;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordGraphic;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.generated.BaselineShiftProperty;
import xslfo.properties.generated.LineHeightProperty;
import xslfo.properties.generated.SpaceOptimumProperty;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
/** Handles line stacking; that is, the process of taking a sequence
    of FOLines and stacking them according to the properties of the
    containing FOBlock.
*/
public abstract class LineStacker
// +----------------------------------------------------------------------
{
    /**
     * Optimum of the block's LineHeightProperty, set in stack(); stackImpl variants use it
     * directly or through _halfLeading.
     */
    protected int _lineHeight; // in mpts
    /**
     * Half of the line height minus the block font's ascender-plus-descender; it is zero or more
     * unless the user agent allows negative leading.
     */
    protected int _halfLeading; // in mpts
    /**
     * The block's font size scaled by 1000; the line-height stacker uses it as the minimum line
     * box.
     */
    protected int _blockFontSize; // in mpts
    /**
     * Font resolved for the block; getMaxBox passes it to calculateBaselineShift for every word,
     * so shifts use the block font's sub/superscript offsets rather than each word's own font.
     */
    protected ILogicalFont _blockFont;
    /**
     * Block font ascender scaled by font size; with _blockDescender, kept positive, it sets the
     * text edges in getMaxBox and the default word metrics in the font-height stacker.
     */
    protected int _blockAscender; // in mpts
    protected int _blockDescender; // in mpts
    /**
     * Context whose font factory resolves fonts for the block and for words whose font is not yet
     * set.
     */
    protected RenderingContext _rc;
    /**
     * Orientation in degrees given by the subclass constructor; positionWords copies it onto each
     * word.
     */
    protected int _orientation;

    protected LineStacker(RenderingContext rc, int orientation)
    {
        _rc = rc;
        _orientation = orientation;
    }

    /**
     * Sets the block-progression height of each line in lines. stack calls it after filling the
     * block metrics and before clamping lines to the region, so implementations can read
     * _lineHeight, _halfLeading and the block font metrics.
     */
    public abstract void stackImpl(FOBlock block, GenericList lines);

// +----------------------------------------------------------------------
    public abstract void positionLine(LineSet lineSet,
                                      FOLine line,
                                      int startX,
                                      int startY,
                                      int cummulativeBlockProgressionDirectionDepth);
// +----------------------------------------------------------------------

// +----------------------------------------------------------------------
    public void stack(RenderingContext rc, FOBlock block, GenericList lines)
// +----------------------------------------------------------------------
    {
        // Block metrics come first because stackImpl and getMaxBox read these fields. Worked
        // example: at 12 pt, a font reporting ascender 800 and descender -200 gives _blockFontSize
        // 12000, _blockAscender 9600 and _blockDescender 2400, so charHeight is 12000.
        _blockFont = _rc.getFontFactory().getFont(block);
        float fontSizePts = block.get((short) 66).getPts(block);
        _blockFontSize = (int) (fontSizePts * 1000f);
        _blockAscender = (int) (_blockFont.getAscender() * fontSizePts);

        // Note: fonts have descender values that are negative...
        // so we do the following to make _blockDescender positive as well...
        _blockDescender = (int) -(_blockFont.getDescender() * fontSizePts);
        int charHeight = _blockAscender + _blockDescender;

        // The optimum component of the LineHeightProperty becomes the line height; with the
        // numbers above and an optimum of 14400, leading is 2400 and _halfLeading is 1200.
        LineHeightProperty prop =
            (LineHeightProperty) block.get((short) 111);
        SpaceOptimumProperty optimum =
            (SpaceOptimumProperty) prop.get(283);
        _lineHeight = optimum.getMps(block);

        // Negative leading is clamped to zero unless the user agent allows it.
        int leading = _lineHeight - charHeight;
        // With an optimum of 10000 the leading is -2000; it becomes 0 unless AllowNegativeLeading
        // is set, in which case _halfLeading ends up -1000.
        if ((leading < 0) && !rc.getUserAgent().AllowNegativeLeading) {
            leading = 0;
        }
        // Integer division truncates toward zero, so an odd leading of 2401 gives 1200, and
        // _halfLeading * 2 is one less than the leading.
        _halfLeading = leading / 2; // divide by two

        // Lines must have their heights before the region clamp below reads them.
        stackImpl(block, lines);

        // The FORegion class is loaded once and cached in foRegionClass; when the block has no
        // enclosing region the clamp is skipped.
        ObjectWithAttributes region =
            block.getContaining(
                TypeHelper.typeof(
                        foRegionClass == null
                        ? (foRegionClass = classForName("xslfo.regions.FORegion"))
                        : foRegionClass
                ));

        // A line may not be taller than the content of its containing region.
        if (region != null) {
            Iterator lineitr = lines.iterator();
            while (lineitr.hasNext()) {
                FOLine line = (FOLine) lineitr.next();

                if (line.area_blockProgressionDimension >
                    region.area_content_blockProgressionDimension)
                    {
                        line.area_blockProgressionDimension =
                        region.area_content_blockProgressionDimension;
                    }
            }
        }
    }

    // +----------------------------------------------------------------------
    protected int getMaxBox(FOLine line)
    // +----------------------------------------------------------------------
    {
        // Measures a line in three passes and returns maxAscender plus maxDescender, with leading
        // excluded. Pass one records whether any non-whitespace word sits on the dominant
        // baseline. Pass two sets each word's baseline shift, ascender and descender, and folds
        // words aligned on baseline 0 or 5 into the maxima. Pass three turns the maxima into a
        // baseline offset for each word. An empty line returns 0.
        GenericList words = line.getWords();
        int            maxAscender        = 0;
        int            maxDescender       = 0;
        boolean        anySiblings        = false;
        boolean        anyOnDominant      = false;
        Iterator worditr = words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            // Whitespace is skipped only here; whitespace words can still contribute to the maxima
            // in the next loop.
            if (!word.isWhiteSpace()) {
                // Find out whether any visible word sits on the dominant baseline
                int baseline = word.calculateAlignmentBaseline();
                if (0 == baseline) {
                    anyOnDominant = true;
                }
            }
        }
        Iterator worditr0 = words.iterator();
        while (worditr0.hasNext()) {
            FOWord word = (FOWord) worditr0.next();
            int heightOfWord = 0;
            float fontSize = word.getCachedFontSize();
            ILogicalFont font = word.getFont();
            // A word whose font is still null gets one from the font factory for this measurement
            // only; this method does not store it back on the word.
            if (font == null) {
                // not initialised yet
                font = _rc.getFontFactory().getFont(word);
            }
            int charHeight = 0;
            String lineHeightShiftAdjustment =
                word.get((short) 112).getString(word);
            boolean considerBaselineShift = true;
            // Only the exact string disregard-shifts turns shifts off; any other value, including
            // null, keeps them.
            if ("disregard-shifts".equals(lineHeightShiftAdjustment)) {
                considerBaselineShift = false;
            }

            // Baseline shift of this word; sub/superscript offsets supplied
            // by the font are scaled by the font size.
            word.textarea_baselineShift =
                calculateBaselineShift(word, _blockFont, fontSize);

            // Only words aligned on baseline 0 (dominant) or 5 (middle) enlarge the line box; the
            // others are placed afterwards inside the box those words make.
            int baseline = word.getAlignmentBaseline();
            boolean contributesToMaxValues =
                (0 == baseline) || (5 == baseline);
            // Height source 0 takes the font's metrics, 1 defers to the box of the other words,
            // and 2 uses the word's own dimension; the ascender and descender written here are
            // read again by pass three and by the positionWord helpers.
            int heightSource = word.getHeightSource();
            switch (heightSource) {
            case 0: // CHAR
                word.textarea_ascender = (int) (font.getAscender() * fontSize);
                // With shifts considered, a raised word lifts the ascender maximum and lowers its
                // descender contribution: ascender 9600 with shift 3000 counts as 12600 above, and
                // descender 2400 counts as -600, which cannot beat the starting 0.
                if (contributesToMaxValues) {
                    if (considerBaselineShift) {
                        maxAscender = Math.max(word.textarea_ascender
                                               + word.textarea_baselineShift,
                                               maxAscender);
                    } else {
                        maxAscender = Math.max(word.textarea_ascender,
                                               maxAscender);
                    }
                }

                // Again, fonts have descender values that are negative
                word.textarea_descender = -(int) (font.getDescender() * fontSize);
                if (contributesToMaxValues) {
                    if (considerBaselineShift) {
                        maxDescender = Math.max(word.textarea_descender
                                                - word.textarea_baselineShift,
                                                maxDescender);
                    } else {
                        maxDescender = Math.max(word.textarea_descender,
                                                maxDescender);
                    }
                }
                charHeight = word.textarea_ascender + word.textarea_descender;
                heightOfWord = charHeight;
                break;

            case 1: // SIBLINGS
                // Sibling-sized words add nothing to the maxima; they are given the final maxBox
                // after this loop.
                anySiblings = true; //test all words for SIBLINGS...
                break;
            case 2: // DIM
                heightOfWord = 0;
                // Graphics use their own recalculation; the returned value is the word's whole
                // height along the block direction.
                if (word instanceof FOWordGraphic) {
                    FOWordGraphic fowg = (FOWordGraphic) word;
                    heightOfWord = fowg.recalculateBlockProgressionDimension2();
                } else {
                    heightOfWord = word.recalculateBlockProgressionDimension();
                }
                // A middle-aligned object is split evenly about its baseline; a height of 10001
                // gives 5000 above and 5000 below, dropping the odd unit.
                if (5 == baseline) { // MIDDLE
                    word.textarea_ascender = heightOfWord / 2;
                    if (contributesToMaxValues) {
                        if (considerBaselineShift) {
                            maxAscender = Math.max(word.textarea_ascender
                                                   + word.textarea_baselineShift,
                                                   maxAscender);
                        } else {
                            maxAscender = Math.max(word.textarea_ascender,
                                                   maxAscender);
                        }
                    }

                    word.textarea_descender = word.textarea_ascender;
                    if (contributesToMaxValues) {
                        if (considerBaselineShift) {
                            maxDescender = Math.max(word.textarea_descender
                                                    - word.textarea_baselineShift,
                                                    maxDescender);
                        } else {
                            maxDescender = Math.max(word.textarea_descender,
                                                    maxDescender);
                        }
                    }
                } else {
                    // Any other alignment puts the whole object above the baseline with a
                    // descender of 0, so only a lowered object (negative shift) can push the
                    // descender maximum, by the size of its shift.
                    word.textarea_ascender = heightOfWord;
                    if (contributesToMaxValues) {
                        if (considerBaselineShift) {
                            maxAscender = Math.max(word.textarea_ascender
                                                   + word.textarea_baselineShift,
                                                   maxAscender);
                        } else {
                            maxAscender = Math.max(word.textarea_ascender,
                                                   maxAscender);
                        }
                    }
                    word.textarea_descender = 0;
                    if (contributesToMaxValues) {
                        if (considerBaselineShift) {
                            maxDescender = Math.max(word.textarea_descender
                                                    - word.textarea_baselineShift,
                                                    maxDescender);
                        } else {
                            maxDescender = Math.max(word.textarea_descender,
                                                    maxDescender);
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
        // maxBox excludes leading; the line-height stacker adds 2 * _halfLeading itself.
        int maxBox = maxAscender + maxDescender;
        //layout siblings..
        if (anySiblings) {
            // Sibling words get the full box height, including contributions from words that come
            // after them, which is why this is a separate pass.
            for (int i = 0; i < words.size(); ++i) {
                FOWord word = (FOWord) words.get(i);
                if (word.getHeightSource() == 1) {
                    word.area_blockProgressionDimension = maxBox;
                }
            }
        }
        // Offsets below are measured downward from the line's top edge. With _halfLeading 1200,
        // maxAscender 9600, maxDescender 2400 and block metrics 9600/2400: dominant 10800,
        // textBeforeEdge 1200, afterEdge 13200, middle 4800, textAfterEdge 13200.
        int dominant = _halfLeading + maxAscender;
        int beforeEdge = _halfLeading;  // Assume beforeEdge aligned along dominant

        // if first, bring up to edge of text [_blockAscender]
        int textBeforeEdge = dominant - _blockAscender;
        int afterEdge = dominant + maxDescender;

        // Note: the following is a rather novel interpretation of "middle"...
        int middle = dominant - (_blockAscender + _blockDescender) / 2;

        // if last, bring down to text edge [_blockDescender]
        int textAfterEdge = dominant + _blockDescender;

        // When nothing visible is on the dominant baseline, words aligned on the before or after
        // edge are measured from the block font's text edges instead of the leading-based edges.
        if (! anyOnDominant) {
            // no dominant baseline: bringing top and/or bottom up towards text...
            beforeEdge = textBeforeEdge;
            afterEdge = textAfterEdge;
        }

        // Each case stores the word's baseline offset from the line top, which the positionWord
        // helpers add to or subtract from the line's coordinates.
        Iterator worditr2 = words.iterator();
        while (worditr2.hasNext()) {
            FOWord word = (FOWord) worditr2.next();
            int alignmentBaseline = word.getAlignmentBaseline();
            switch (alignmentBaseline) {
            case 0: // DOMINANT
                word.textarea_halfleading = _halfLeading;
                word.textarea_offsetOfBottomDownFromLineAreaY = dominant;
                break;

            case 1: // BEFORE-EDGE
                word.textarea_halfleading = _halfLeading;
                // Adding the ascender drops the baseline so the word's top touches the before
                // edge; with beforeEdge 1200 and ascender 9600 the baseline sits at 10800.
                word.textarea_offsetOfBottomDownFromLineAreaY = beforeEdge + word.textarea_ascender;
                break;

            case 2: // AFTER-EDGE
                word.textarea_halfleading = _halfLeading;
                word.textarea_offsetOfBottomDownFromLineAreaY = afterEdge;
                break;

            case 3:
                word.textarea_halfleading = _halfLeading;
                word.textarea_offsetOfBottomDownFromLineAreaY = textBeforeEdge + word.textarea_ascender;
                break;

            case 4:
                word.textarea_halfleading = 0;
                // With the example values, positionWord000 puts this word's top maxBox above
                // textAfterEdge: 13200 - 12000, so 1200 below the line top.
                word.textarea_ascender = maxBox; // height is maxBox
                word.textarea_offsetOfBottomDownFromLineAreaY = textAfterEdge;
                break;

            case 5: // MIDDLE
                // The half-leading is left as it was on the word; the baseline is placed the
                // word's ascender above middle.
                word.textarea_offsetOfBottomDownFromLineAreaY = middle - word.textarea_ascender;
                break;

            default:
                break;
            }
        }

        return maxBox;
    }

    // +----------------------------------------------------------------------
    protected void positionLine000(LineSet lineSet,
                                   FOLine line,
                                   int startX,
                                   int startY,
                                   int cummulativeBlockProgressionDirectionDepth)
    // +----------------------------------------------------------------------
    {
        line.area_y = startY - cummulativeBlockProgressionDirectionDepth;
        line.area_x = lineSet.area_content_x;
        line.area_content_y = line.area_y;
        line.area_content_x = line.area_x;
    }
    // +----------------------------------------------------------------------
    protected void positionLine090(LineSet lineSet,
                                   FOLine line,
                                   int startX,
                                   int startY,
                                   int cummulativeBlockProgressionDirectionDepth)
    // +----------------------------------------------------------------------
    {
        // Rotated 90: successive lines advance along +x from startX by the depth already used, and
        // all share startY.
        line.area_x = startX + cummulativeBlockProgressionDirectionDepth;
        line.area_y = startY;
        line.area_content_y = line.area_y;
        line.area_content_x = line.area_x;
    }
    // +----------------------------------------------------------------------
    protected void positionLine180(LineSet lineSet,
                                   FOLine line,
                                   int startX,
                                   int startY,
                                   int cummulativeBlockProgressionDirectionDepth)
    // +----------------------------------------------------------------------
    {
        // Rotated 180: lines are counted back from the far end of the set. With startY 700000, a
        // set 43200 deep and three lines of 14400, they land at 671200, 685600 and 700000.
        line.area_y = (startY
                       - lineSet.area_blockProgressionDimension
                       + cummulativeBlockProgressionDirectionDepth
                       + line.area_blockProgressionDimension);
        line.area_x = lineSet.area_content_x;
        line.area_content_y = line.area_y;
        line.area_content_x = line.area_x;
    }
    // +----------------------------------------------------------------------
    protected void positionLine270(LineSet lineSet,
                                   FOLine line,
                                   int startX,
                                   int startY,
                                   int cummulativeBlockProgressionDirectionDepth)
    // +----------------------------------------------------------------------
    {
        // Rotated 270: the first line takes the far end of the set and later lines move toward
        // startX; with startX 0, a set 43200 deep and lines of 14400, x is 28800, 14400, then 0.
        line.area_x = line.area_content_x = (startX
                                             + lineSet.area_blockProgressionDimension
                                             - line.area_blockProgressionDimension
                                             - cummulativeBlockProgressionDirectionDepth);
        line.area_y = startY;
        line.area_content_y = line.area_y;
    }

    // +----------------------------------------------------------------------
    protected abstract int positionWord(ObjectWithAttributes lineArea,
                                        FOWord word,
                                        int cumulativeInlineDimension);
    // +----------------------------------------------------------------------
    // +----------------------------------------------------------------------
    protected int positionWord000(ObjectWithAttributes lineArea,
                                  FOWord word,
                                  int cumulativeInlineDimension)
    // +----------------------------------------------------------------------
    {
        // Position 'word' along the inline-progression-direction by adding
        // cumulativeInlineDimension to word.area_x:
        //
        // baseline is simply lineArea.area_y - word.textarea_offsetOfBottomDownFromLineAreaY
        word.area_baseline = (lineArea.area_y
                              - word.textarea_offsetOfBottomDownFromLineAreaY);
        // The word's top is its baseline plus its ascender, since y grows upward: a line at y
        // 700000 with offset 10800 and ascender 9600 gives baseline 689200 and top 698800. The
        // returned value is the running inline offset advanced by the word's width including its
        // left margin, which positionWords passes to the next word.
        word.textarea_controllingBaselineIsX = false;
        word.area_y = word.area_baseline + word.textarea_ascender;
        word.area_content_y = word.area_y;

        word.area_content_x = (lineArea.area_content_x
                               + cumulativeInlineDimension
                               + word.textarea_resolvedSpaceStart);
        word.area_x = word.area_content_x;

        cumulativeInlineDimension += word.getWidthIncludingLeftMargin();
        return cumulativeInlineDimension;
    }
    // +----------------------------------------------------------------------
    protected int positionWord090(ObjectWithAttributes lineArea,
                                  FOWord word,
                                  int cumulativeInlineDimension)
    // Like above, but line is positioned 90 degrees clockwise
    // +----------------------------------------------------------------------
    {
        // Position 'word' along the inline-progression-direction by adding
        // cumulativeInlineDimension to word.area_y:
        //
        // baseline is simply lineArea.area_x + word.textarea_offsetOfBottomDownFromLineAreaY
        word.area_x = lineArea.area_x;
        // The baseline is an x coordinate here, which controllingBaselineIsX records. Words run
        // along y starting from the line's y minus its inline dimension, so spaceOut must set that
        // dimension before positionWords.
        word.area_baseline = word.area_x + word.textarea_offsetOfBottomDownFromLineAreaY;
        word.textarea_controllingBaselineIsX = true;
        word.area_content_x = word.area_x; // replaced by word.area_x under nominal assumptions
        word.area_y = word.area_content_y = (lineArea.area_y
                                             - lineArea.area_inlineProgressionDimension
                                             + cumulativeInlineDimension);
        cumulativeInlineDimension += word.getWidthIncludingLeftMargin();
        return cumulativeInlineDimension;
    }
    // +----------------------------------------------------------------------
    protected int positionWord180(ObjectWithAttributes lineArea,
                                  FOWord word,
                                  int cumulativeInlineDimension)
    // +----------------------------------------------------------------------
    {
        // Rotated 180: the offset is measured back from the line's far edge and the top is
        // baseline minus ascender. Words take decreasing x, starting from the content x plus the
        // content inline dimension.
        word.area_baseline = (lineArea.area_y
                              - lineArea.area_blockProgressionDimension
                              + word.textarea_offsetOfBottomDownFromLineAreaY);
        word.area_y = word.area_baseline - word.textarea_ascender;
        word.textarea_controllingBaselineIsX = false;
        word.area_content_y = word.area_y;

        word.area_content_x = (lineArea.area_content_x
                               + lineArea.area_content_inlineProgressionDimension
                               + word.textarea_resolvedSpaceStart
                               - cumulativeInlineDimension);
        word.area_x = word.area_content_x;

        cumulativeInlineDimension += word.getWidthIncludingLeftMargin();
        return cumulativeInlineDimension;
    }
    // +----------------------------------------------------------------------
    protected int positionWord270(ObjectWithAttributes lineArea,
                                  FOWord word,
                                  int cumulativeInlineDimension)
    // Like above, but line is positioned 270 degrees clockwise
    // +----------------------------------------------------------------------
    {
        // Rotated 270: the baseline is an x measured back from the line's far edge, and words
        // advance in decreasing y from the line's y.
        word.area_x = lineArea.area_x;
        word.textarea_controllingBaselineIsX = true;
        word.area_baseline = (word.area_x
                              + lineArea.area_blockProgressionDimension
                              - word.textarea_offsetOfBottomDownFromLineAreaY);
        word.area_content_x = word.area_x; // replaced by word.area_x under nominal assumptions
        word.area_y = word.area_content_y = (lineArea.area_y - cumulativeInlineDimension);
        cumulativeInlineDimension += word.getWidthIncludingLeftMargin();
        return cumulativeInlineDimension;
    }
    // +----------------------------------------------------------------------
    public void positionWords(FOLine line)
    // +----------------------------------------------------------------------
    {
        // The inline offset starts at the line's text indent, so every word on an indented line
        // shifts by it. Each word takes the stacker's orientation before the subclass's
        // positionWord places it.
        int cumulativeInlineDimension = line.getTextIndent();
        GenericList words = line.getWords();
        Iterator worditr = words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            word.setOrientation(_orientation);
            cumulativeInlineDimension = positionWord(line, word, cumulativeInlineDimension);
        }
    }

    // +----------------------------------------------------------------------
    public void spaceOut(LineSet lineSet, int startX, int startY)
    // +----------------------------------------------------------------------
    {
        // A null or empty list does nothing. Lines are placed in list order, and the running depth
        // relies on stack having set each line's area_blockProgressionDimension.
        GenericList formattedLines = lineSet.getFormattedLines();
        if ((formattedLines == null) || 0 == formattedLines.size()) return;

        int cummulativeBlockProgressionDirectionDepth = 0;
        Iterator lineitr = formattedLines.iterator();
        while (lineitr.hasNext()) {
            FOLine line = (FOLine) lineitr.next();
            positionLine(lineSet,
                         line,
                         startX,
                         startY,
                         cummulativeBlockProgressionDirectionDepth);
            // The line takes the set's inline dimension before its words are placed, because
            // positionWord090 and positionWord180 read the line's inline dimensions.
            line.area_inlineProgressionDimension =
                line.area_content_inlineProgressionDimension =
                lineSet.area_inlineProgressionDimension;
            positionWords(line);
            // Depth is added after positioning, so the first line is placed at depth 0.
            cummulativeBlockProgressionDirectionDepth +=
                line.area_blockProgressionDimension;
        }
    }

    /**
     * Returns a word's baseline shift as an int in the units getMps yields; getMaxBox adds it to
     * ascenders, so positive raises. Superscript and subscript use the font's offsets scaled by
     * fontSize when the font supports them, with subscript negated so it lowers. Otherwise, and
     * for baseline or any other shift code, the BaselineShiftProperty's own length is used.
     */
    public static int calculateBaselineShift(ObjectWithAttributes word,
                                             ILogicalFontRO font,
                                             float fontSize) {
        BaselineShiftProperty prop =
            (BaselineShiftProperty) word.get((short) 93);
        int shift = prop.getShift();
        int shiftMps = 0;
        boolean shiftDependsOnFontSize = false;
        switch (shift) {
        case 0: // BASELINE
            shiftMps = word.get((short) 93)
                .getMps(word);
            break;
        case 1: // SUPER
            if (font.implementsSubscriptAndSuperscript()) {
                shiftMps = font.getSuperscriptOffset();
                shiftDependsOnFontSize = true;
            } else {
                shiftMps = word.get((short) 93)
                    .getMps(word);
            }
            break;
        case 2: // SUB
            if (font.implementsSubscriptAndSuperscript()) {
                shiftMps = -font.getSubscriptOffset();
                shiftDependsOnFontSize = true;
            } else {
                shiftMps = word.get((short) 93)
                    .getMps(word);
            }
            break;
        default:
            shiftMps = word.get((short) 93)
                .getMps(word);
        }
        // The compound assignment converts the float product back to int, dropping any fraction:
        // an offset of 300 at size 12.5 gives 3750, and 301 at 12.5 gives 3762.
        if (shiftDependsOnFontSize) {
            shiftMps *= fontSize;
        }
        return shiftMps;
    }

    /**
     * Cached Class for FORegion, loaded by stack the first time it is needed.
     */
    static Class foRegionClass; // initialised lazily
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
     * throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static final int[] verticalAlignmentProperties = {
        91,
        92,
        93,
        95,
    };

}
