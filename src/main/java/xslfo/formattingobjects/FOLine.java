package xslfo.formattingobjects;

import java.util.Iterator;

import system.Trace;

import xslfo.HorizontalAlignment;
import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFLineWriter;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitInlineElements;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.interfaces.IsWordWhichShouldBeDeferred;
import xslfo.interfaces.MinContent;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.ObjectWithContent;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.Justifier;

/**
 * FOLine encapsulates a single "line".  Each FOLine is composed of a collection
 * of FOInlines and of the FOWords that fit on the line.  The FOLine handles the
 * aligning (called "justification" in XSL parlance) of the words on the line.
 */
public class FOLine extends ObjectWithContent implements ACompositeChild, Cloneable,
        IPDFWritable, IVisitable {

    private int _textIndent;
    private boolean _isDeferred;
    private GenericList _inlines;
    private GenericList _words;
    
    /**
     * Constructs an FOLine object.
     * @param rc  the rendering context
     */
    public FOLine(RenderingContext rc) {
        super(rc);
        _inlines = new GenericList();
        _words = new GenericList();
    }

    /**
     * <p>Returns the collection of "words" that compose the line.</p>
     * <p>The collection of "words" for a single FOLine is encapsulated by a <i>GenericList</i>
     * of FOWord objects since potentially there may be more then one word making up the
     * collection of words for a single line.</p>
     *
     * @return  the words on the line
     */
    public GenericList getWords() {
        return _words;
    }

    /**
     * <p>Sets the collection of previously generated words for the current line.</p>
     *
     * @param words  the collection of FOWords to be used for the line
     */
    public void setWords(GenericList words) {
        // The new list is used as given: words are not re-parented and the width is not
        // recomputed; call recalculateWidth afterwards.
        _words = words;
    }

    /**
     * <p>Supports the cloning of the current line.</p>
     * <p>The collections of inlines and words are cloned as well, so the clone
     * gets its own lists.</p>
     *
     * @return  a reference to the cloned FOLine
     */
    public Object clone() {
        // The inline and word lists are cloned separately so the clone can add or remove items
        // without changing this line's lists.
        FOLine clone = (FOLine) super.clone();
        if (_inlines != null)
            clone._inlines = (GenericList) _inlines.clone();
        if (_words != null)
            clone._words = (GenericList) _words.clone();
        return clone;
    }

    /**
     * Lines are never absolutely positioned.
     *
     * @return  true if absolutely positioned, otherwise false
     */
    public boolean isAbsolutelyPositioned() {
        return false;
    }
    
    private boolean _isFirstInParagraph;
    private boolean _isLastInParagraph;

    /**
     * Sets "flags" regarding the location of the the FOLine within the paragraph;
     * namely whether the FOLine is the first in the paragraph, or the last (or both).
     *
     * @param isFirst  true, if the line is the first line in the paragraph, otherwise false
     * @param isLast   true, if the line is the last line in the paragraph, otherwise false
     */
    public void setFirstLastFlags(boolean isFirst, boolean isLast) {
        _isFirstInParagraph = isFirst;
        _isLastInParagraph = isLast;
    }


    /**
     * Appends an inline to the current set of inlines for this FOLine.
     * A single inline may contain multiple FOWords.
     *
     * @param inline  the inline to be appended to the current collection of inlines, may be null
     */
    public void append(FOInline inline) {
        if (inline != null) {
            _inlines.add(inline);
            // Inline widths add to the line width but are not counted by recalculateWidth, which
            // sums words only.
            area_inlineProgressionDimension += inline.area_inlineProgressionDimension;

            // The dynamic-content flag is sticky: once set by any inline or word it is never
            // cleared here.
            setHasDynamicContent(getHasDynamicContent() || inline.getHasDynamicContent());
        }
    }


    /* add a word to the end of the line */
    public void push_back(FOWord word) {
        if (word != null) {
            // The word is parented before its traits are calculated. Traits use the line's
            // orientation at the moment of the call, so a later orientation change needs
            // calculateTraitsRecursively.
            word.setParent(this);
            _words.push_back(word);
            // Only positive widths are added here and in push_front, while prepend adds the width
            // unconditionally.
            if (word.area_inlineProgressionDimension > 0)
                area_inlineProgressionDimension += word.area_inlineProgressionDimension;

            boolean hasDynamic = getHasDynamicContent();
            if (!hasDynamic)
                setHasDynamicContent(word.getHasDynamicContent());

            word.calcTraits(traits_orientation);
        }
    }


    /* add a word to the start of the line */
    public void push_front(FOWord word) {
        if (word != null) {
            word.setParent(this);
            _words.push_front(word);
            if (word.area_inlineProgressionDimension > 0)
                area_inlineProgressionDimension += word.area_inlineProgressionDimension;

            boolean hasDynamic = getHasDynamicContent();
            if (!hasDynamic)
                setHasDynamicContent(word.getHasDynamicContent());

            word.calcTraits(traits_orientation);
        }
    }


    /* add a word to the start of the line */
    public void prepend(FOWord word) {
        if (word != null) {
            word.setParent(this);
            _words.Insert(0, word);
            // A zero or negative word width is added as is, so it can shrink the line width.
            area_inlineProgressionDimension += word.area_inlineProgressionDimension;

            setHasDynamicContent(getHasDynamicContent() || word.getHasDynamicContent());

            word.calcTraits(traits_orientation);
        }
    }
    
    /**
     * Add inline to the start of the line
     *
     * @param inline  the inline to add to the line
     */
    public void addInlineAtStart(FOInline inline) {
        if (inline != null) {
            _inlines.Insert(0, inline);
            area_inlineProgressionDimension
                    += inline.area_inlineProgressionDimension;
            setHasDynamicContent(getHasDynamicContent() || inline.getHasDynamicContent());
        }
    }

    /**
     * <p>Adds the passed String as an FOInline to the interior collection of FOInlines for the FOLine.</p>
     *
     * @param str  the string to be added to the line
     * @return     a reference back to the current FOLine object
     */
    public FOLine addText(String str) {
        if (str != null) {
            // Each call adds a new inline, even for an empty string; null is ignored. Returns this
            // so calls can be chained.
            FOInline inline = new FOInline(_r);
            inline.setText(str);
            append(inline);
        }
        return this;
    }


    /**
     * Accessor that returns the inlines assigned to the the FOLine.
     *
     * @return  a GenericList containing the inlines of the FOLine
     */
    public GenericList getInlines() {
        return _inlines;
    }


    /**
     * <p>Performs horizontal alignment of the text on the line based on the "text-align" property.</p>
     * <p>The actual alignment is performed by the Justifier object of the rendering context.</p>
     *
     * @param rc   the rendering context
     * @param mps  the available width, in millipoints, including the text indent
     */
    public void align(RenderingContext rc, int mps) {
        // Alignment works only on the space left after the text indent. For example, mps 100000,
        // indent 12000 and line width 80000 give avail 88000 and wasted 8000. The justifier
        // receives avail, not mps.
        String specified = getTextAlignConsideringWritingMode();
        int justification = HorizontalAlignment.translate(this, specified);
        int avail = mps - _textIndent;
        int wasted = avail - area_inlineProgressionDimension;
        // A line that exactly fills or overflows the available width is never realigned, not even
        // on the last line of a paragraph.
        if (wasted <= 0)
            return; // this line is long enough already

        Justifier justifier = rc.getJustifier();

        // Any other justification value leaves the words where they are.
        if (!_isLastInParagraph) {
            // if this is not the last line of a paragraph, then justify in the usual way
            // (2 = right, 3 = center, 4 = justify)
            if (justification == 2)
                justifier.rightAlign(rc, avail, this);

            else if (justification == 3)
                justifier.centerAlign(rc, avail, this);

            else if (justification == 4)
                justifier.justify(rc, avail, _isFirstInParagraph, this);
        } else {
            // the last line of a paragraph is aligned according to text-align-last
            String str = get((short) 117).getString(this);
            // "relative" follows text-align, except that "justify" becomes "start", so a relative
            // last line is never stretched.
            if ("relative".equals(str)) {
                String tal = getTextAlignConsideringWritingMode();
                if ("justify".equals(tal))
                    str = "start";
                else
                    str = tal;
            }

            // Values not matched below leave the line untouched, the same as start and left.
            if("start".equals(str) || "left".equals(str))
                return;
            
            else if ("center".equals(str))
                justifier.centerAlign(rc, avail, this);

            else if ("end".equals(str) || "right".equals(str))
                justifier.rightAlign(rc, avail, this);

            else if ("justify".equals(str))
                justifier.justify(rc, avail, _isFirstInParagraph, this);
        }
    }


    /**
     * Indicates whether or not the FOLine has any FOInlines (that may contain FOWords, of course).
     *
     * @return  true if empty of FOInlines, otherwise false
     */
    public boolean isEmpty() {
        // Only inlines are checked, so a line holding words but no inlines counts as empty; see
        // hasNoWords.
        return _inlines.isEmpty();
    }


    /**
     * Indicates whether or not there are FOWords assigned to the FOLine.
     *
     * @return  true if there are no FOWords, otherwise false
     */
    public boolean hasNoWords() {
        return _words == null || _words.size() == 0;
    }

    /**
     * Deletes the last word from the collection of words if it is of type FOWordBreakBase.
     */
    public void deleteTrailingSpace() {
        // Only the single last word is removed; deleteTrailingSpaces removes a whole run.
        if (_words.isEmpty() || _words.size() == 0)
            return;

        int i = _words.size() - 1;
        deleteWordIfWordBreak(i);
    }

    /**
     * Conditionally deletes a word from the collection of words associated
     * with a particular line depending on whether or not it is of type FOWordBreakBase.
     *
     * @param index  the index of the word in the collection of words.
     */
    private void deleteWordIfWordBreak(int index) {
        // The width is reduced before removal so that the line width stays the sum of its parts.
        // An index past the end is ignored.
        if (_words.isEmpty() || index >= _words.size())
            return;

        FOWord word = (FOWord) _words.get(index);
        if (word instanceof FOWordBreakBase) {
            area_inlineProgressionDimension -= word.area_inlineProgressionDimension;
            _words.RemoveAt(index);
        }
    }


    /**
     * Removes the first word of the FOLine if it is a word break.
     */
    public void deleteLeadingSpace() {
        deleteWordIfWordBreak(0);
    }


    /**
     * <p>Returns the font size in points of the last word of the line, or the line's
     * own font size if there are no words.</p>
     *
     * @return  the size of "points" - pts - of the last word on the line
     */
    public float getFontSizeOfLastWord() {
        if (_words.isEmpty() || _words.size() == 0)
            return get((short) 66).getPts(this);

        FOWord lastWord = (FOWord) _words.last();
        return lastWord.getCachedFontSize();
    }


    /**
     * Used in determining whether or not to write any deferred block-containers.
     */
    protected boolean _writeDeferredObjects;


    /**
     * Sets the flag indicating whether or not there are previously deferred block-containers.
     *
     * @param state  true, if there is one or more deferred block-containers, otherwise false
     */
    public void setWriteDeferredObjects(boolean state) {
        _writeDeferredObjects = state;
    }


    /**
     * Recalculates the width of the line as the sum of the widths of its words.
     *
     * @return  the recalculated width of the line
     */
    public int recalculateWidth() {
        // The width is rebuilt from words alone, dropping anything that inlines contributed
        // through append or addInlineAtStart.
        area_inlineProgressionDimension = 0;

        Iterator worditr = _words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            area_inlineProgressionDimension += word.recalculateWidth();
        }

        return area_inlineProgressionDimension;
    }


    /**
     * Removes the leading space (if any) at the start of a line.
     */
    public void removeLeadingSpaces() {
        // Only the first inline is trimmed; later inlines keep their leading spaces.
        if (_inlines.isEmpty())
            return;

        FOInline firstInline = (FOInline) _inlines.first();
        firstInline.removeLeadingSpaces();
    }


    /**
     * Removes one or more trailing line breaks from the end of the line.
     */
    public void removeTrailingLineBreaks() {
        // At least one inline is always kept, so a line made only of line breaks keeps one of
        // them. The line width is not adjusted here.
        while (_inlines.size() > 1 &&
               _inlines.last() instanceof FOInlineLineBreak) {

            _inlines.RemoveAt(_inlines.size() - 1);
        }
    }


    /**
     * Removes trailing spaces from the end of the collection of words.
     */
    public void deleteTrailingSpaces() {
        if (_words == null || _words.isEmpty())
            return;

        // Each word-break word removed at the end reduces the line width by its own width, and the
        // loop stops at the first word of another kind.
        while (!_words.isEmpty()) {
            FOWord lastWord = (FOWord) _words.last();
            if (!(lastWord instanceof FOWordBreakBase))
                break;
            area_inlineProgressionDimension
                    -= lastWord.area_inlineProgressionDimension;
            _words.RemoveAt(_words.size() - 1);
        }
    }


    /**
     * Returns the flag indicating whether or not there are block-containers waiting to be written.
     *
     * @return  true, if there are block-containers waiting to be written, otherwise false
     */
    public boolean getWriteDeferredObjects() {
        return _writeDeferredObjects;
    }


    /**
     * Returns the number of inlines on the line
     *
     * @return  the number of FOInlines on the line
     */
    public int CountInlines() {
        if (_inlines == null)
            return 0;
        return _inlines.size();
    }


    /**
     * Returns the number of words on the line
     *
     * @return  the number of FOWords on the line
     */
    public int CountWords() {
        if (_words == null)
            return 0;
        return _words.size();
    }

    /**
     * Used to get the last word on the line.
     *
     * @return a reference to the last FOWord on the line
     */
    public FOWord getLastWord() {
        if (_words == null || _words.size() == 0)
            return null;

        FOWord word = (FOWord) _words.last();
        return word;
    }


    /**
     * Recursively calculates the traits for all sub-elements.
     *
     * @param rc           the rendering context
     * @param orientation  the 'angle' of the text
     */
    public void calculateTraitsRecursively(RenderingContext rc, int orientation) {
        super.calcTraits(orientation);

        Iterator inlineitr = _inlines.iterator();
        while (inlineitr.hasNext()) {
            FOInline inline = (FOInline) inlineitr.next();
            inline.traits_orientation = inline.calculateRotation(orientation);
        }

        if (_words != null) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                word.calcTraits(orientation);
            }
        }
    }


    /**
     * Indicates whether or not the FOLine contains words that must be deferred.
     *
     * @return  true, if the line contains words that must be deferred, otherwise false
     */
    public boolean containsDeferringWords() {
        if (_words.isEmpty())
            return false;

        for (int i = 0; i < _words.size(); ++i) {
            // Only the marker interface is tested; the word's content plays no part.
            if (_words.get(i) instanceof IsWordWhichShouldBeDeferred) {
                return true;
            }
        }
        return false;
    }


    /**
     * Used in determining the expansion for the line containing the FOWord.
     *
     * @return  the number of FOWords that are whitespace
     */
    public int getCountOfWhiteSpaceWords() {
        int count = 0;
        Iterator worditr = _words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            if (word.isWhiteSpace())
                ++count;
        }
        return count;
    }


    /**
     * Utility method used in expanding lines to reduce the width of each space.
     *
     * @param denominator  the amount by which to reduce the width of the spaces
     */
    public void reduceWidthOfEachSpaceWordBy(int denominator) {
        // This selects the same words that getCountOfWhiteSpaceWords counts, so the two stay
        // consistent when expansion is spread over the spaces.
        Iterator worditr = _words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            if (word.isWhiteSpace())
                word.reduceWidthBy(denominator);
        }
    }


    /**
     * Utility method used in debugging the position of the current FOLine.
     */
    public void dumpPosition() {
        Trace.WriteLine("<" + getClass().getName() + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'" +
                " height='" + area_blockProgressionDimension + "'" +
                " x='" + area_x + "'" +
                " y='" + area_y + "'" +
                ">");
        // Every Indent is matched by the Unindent below, so nested dumps stay balanced.
        Trace.Indent();

        GenericList words = getWords();
        // Inlines are dumped only when the line has no words.
        if (words != null && words.size() > 0) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                ObjectWithAttributes word = (ObjectWithAttributes) worditr.next();
                word.dumpPosition();
            }
        }

        else {
            GenericList inlines = getInlines();
            if (inlines != null) {
                Iterator inlineitr = _inlines.iterator();
                while (inlineitr.hasNext()) {
                    ObjectWithAttributes inline = (ObjectWithAttributes) inlineitr.next();
                    inline.dumpPosition();
                }
            }
        }

        Trace.Unindent();
        Trace.WriteLine("</" + getClass().getName() + ">");
    }

    public boolean willAnyContentFitInWithoutForcing(int mps) {
        // Lines cannot be split, so the whole line height must fit or nothing fits.
        return (area_blockProgressionDimension <= mps);
    }

    /**
     * Offsets the children of the current FOLine.
     *
     * @param x  the x offset delta
     * @param y  the y offset delta
     */
    public void offsetChildren(int x, int y) {
        // Only the words are moved. The inlines and the line's own position are left unchanged.
        Iterator childitr = _words.iterator();
        while (childitr.hasNext()) {
            FOWord child = (FOWord) childitr.next();
            child.offsetObjectAndChildren(x, y);
        }
    }


    /**
     * Returns the font size of the line, in millipoints, as its estimated depth.
     *
     * @return  the estimated depth of the line
     */
    public int getEstimatedDepth() {
        return get((short) 66).getMps(this);
    }


    /**
     * Used to compute an approximate number of characters for use in setting the width of
     * table cells.
     */
    public int getEstimatedCharCount() {
        int count = 0;
        // Counts come from the inlines only, not from the words.
        if (_inlines != null) {
            Iterator inlineitr = _inlines.iterator();
            while (inlineitr.hasNext()) {
                FOInline inline = (FOInline) inlineitr.next();
                count += inline.getEstimatedCharCount();
            }
        }
        return count;
    }


    /**
     * Used to determine whether an FOLine can be split across multiple pages.
     * Returns false as lines can never be split
     *
     * @param ctxt  the area context
     * @return      true if the line can be split, otherwise false; never true for an FOLine
     */
    public boolean canBeSplit(GetAreaContext ctxt) {
        return false;
    }


    /**
     * Only leader words take the start edge, which is read from awc's content x. Other words are
     * skipped.
     */
    public void setContainingReferenceAreaOfWords(ObjectWithAttributes awc) {
        if (_words != null) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                if (word instanceof FOWordLeader) {
                    FOWordLeader leader = (FOWordLeader) word;
                    leader.setContainingRefAreaStartEdge(awc.area_content_x);
                }
            }
        }
    }


    /**
     * Only leader words receive the adjustment.
     */
    public void setDeferrmentAdjustment(int adj) {
        if (_words != null) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                if (word instanceof FOWordLeader) {
                    FOWordLeader leader = (FOWordLeader) word;
                    leader.setDeferrmentAdjustment(adj);
                }
            }
        }
    }


    /**
     * Performs any expansion and alignment for all sub children; nothing to do for a line.
     *
     * @param rc  the rendering context
     */
    public void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc) {
    }


    public void getLengthOfLongestLineForTableAutoFormat(MinContent mc) {
        boolean nowrap = false;

        String wrapOption = get((short) 120).getString(this);
        // Under no-wrap the whole line is unbreakable, so its length also sets the minimum width.
        if ("no-wrap".equals(wrapOption)) {
            nowrap = true;
        }


        // Words take precedence; inlines are measured only when the line has no words.
        if (_words != null && _words.size() > 0) {
            int sum = 0;
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                float fontSize = word.getCachedFontSize();
                // Each letter is estimated at one font size wide, in millipoints. For example, 10
                // letters at 12 pt give 120000. The cast truncates any fraction.
                int length = (int) (word.getLetterCount() * fontSize * 1000);

                sum += length;
            }
            // The value only grows, so calling this for every line leaves the longest line's
            // estimate.
            mc.contentWidth = Math.max(mc.contentWidth, sum);

            if (nowrap)
                mc.minWidth = Math.max(mc.minWidth, sum);
        }

        else if (_inlines != null && _inlines.size() > 0) {
            int sum = 0;
            Iterator inlineitr = _inlines.iterator();
            while (inlineitr.hasNext()) {
                FOInline inline = (FOInline) inlineitr.next();
                float fontSize = inline.get((short) 66).getPts(inline);
                int length = (int) (inline.getLetterCount() * fontSize * 1000);

                sum += length;
            }
            mc.contentWidth = Math.max(mc.contentWidth, sum);

            if (nowrap)
                mc.minWidth = Math.max(mc.minWidth, sum);

        }
    }


    public void getNestedFootnoteAnchorIds(GenericList here) {
        if (_words != null) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                if (word instanceof FOWordFootnoteAnchor) {
                    FOWordFootnoteAnchor anchor = (FOWordFootnoteAnchor) word;
                    // Footnote numbers are appended in word order, with no check for duplicates.
                    here.push_back(anchor.getFootnoteNumber());
                }
            }
        }
    }

    public IPDFWriter getWriter() {
        return PDFLineWriter.instance();
    }


    public void setDeferredOffsetOnWords() {
        if (_words == null)
            return;

        Iterator worditr = _words.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            // This copies the line's position at the time of the call, so call it after the line
            // has been placed.
            word.textarea_deferredParentX = area_x;
            word.textarea_deferredParentY = area_y;
            word.textarea_isdeferred = true;
        }
    }
    
    public int getImpliedIPD() {
        int width = 0;
        if (_words != null) {
            Iterator worditr = _words.iterator();
            while (worditr.hasNext()) {
                FOWord word = (FOWord) worditr.next();
                // The widest single word is taken, not the sum of the widths.
                width = Math.max(width, word.getImpliedIPD());
            }
        }
        return width;
    }

    public void accept(IVisitor visitor) {
        // The line itself is always visited. Its words are visited only by inline-element
        // visitors, and its inlines are never visited.
        visitor.visit(this);
        if (visitor instanceof IVisitInlineElements) {
            if (_words != null) {
                _words.accept(visitor);
            }
        }
    }
    
    public boolean isDeferred(){
        return _isDeferred;
    }
    
    public void setDeferred(boolean defer){
       _isDeferred = defer;
    }

    
    /**
     * The indent is subtracted from the available width in align and is not added to the line
     * width.
     */
    public void setTextIndent(int indent){
        _textIndent = indent;
    }

    public int getTextIndent(){
        return _textIndent;
    }
}
