package xslfo.utils;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordAlignmentSpacer;
import xslfo.formattingobjects.FOWordBreakBase;
import xslfo.formattingobjects.FOWordLeader;
import xslfo.properties.generated.LeaderLengthProperty;
import xslfo.renderer.RenderingContext;

/**
 * Fills the unused width of a line with spacer words, by growing leaders, or by widening break and
 * letter characters.
 */
public class Justifier {
    /**
     * justifies the text by expanding leaders, spaces and characters so that
     * the line extends to the right edge of the block
     * 
     * @param mps
     *            the maxProgressionDimension of the region
     * @param isFirstLine
     *            the first line of the block? (not currently used)
     * @param line
     *            the line to be justified
     */
    public void justify(final RenderingContext rc, final int mps,
            final boolean isFirstLine, final FOLine line) {

        // ignore trailing spaces when calculating area_inlineProgressionDimension
        line.deleteTrailingSpaces();
        line.deleteLeadingSpace();

        // The remainder is measured after leading and trailing spaces are removed. Example: mps
        // 1000 and a line of 820 leave 180.
        int space = mps - line.area_inlineProgressionDimension;

        if (space <= 0)
            return;
        GenericList wordList = line.getWords();
        if (wordList == null || wordList.size() == 0)
            return;

        int wordcount = wordList.size();

        GenericList expandables = null;
        int totalExpansionCapability = 0;
        // look for leaders that can still grow
        Iterator worditr = wordList.iterator();
        while (worditr.hasNext()) {
            FOWord word = (FOWord) worditr.next();
            if (word instanceof FOWordLeader) {
                if (word.area_inlineProgressionDimension == 0) {
                    // zero width: recompute the width instead of expanding
                    word.recalculateWidth();
                } else {
                    LeaderLengthProperty prop = (LeaderLengthProperty) word.get((short) 151);
                    // temporarily set the line's content width to mps so the
                    // maximum leader length resolves against it
                    int save = line.area_content_inlineProgressionDimension;
                    line.area_content_inlineProgressionDimension = mps;
                    // Get the max possible width in this context
                    int maxWidth = prop.get(282).getMps(word);
                    ((FOWordLeader) word).setCalculateMaxWidth(maxWidth);
                    line.area_content_inlineProgressionDimension = save;

                    // if maxWidth <= aipd then there's no expansion
                    // of course any maxWidth may be less than current
                    // width, so we need to screen these out
                    if (maxWidth > word.area_inlineProgressionDimension) {
                        if (expandables == null)
                            expandables = new GenericList();
                        expandables.add((FOWordLeader) word);
                        // Only positive headroom is added, so the total is above zero whenever
                        // expandables holds a leader.
                        totalExpansionCapability += (maxWidth - word.area_inlineProgressionDimension);
                    }
                }
            }
        }

        // now if we have any expandables, expand them
        if (expandables != null && expandables.size() > 0) {
            if (totalExpansionCapability > 0) {
                int usedExpansion = 0;
                Iterator worditr1 = expandables.iterator();
                while (worditr1.hasNext()) {
                    FOWordLeader word = (FOWordLeader) worditr1.next();
                    int maxWidth = word.getCalculatedMaxWidth();
                    int potentialSpaceInThisWord = maxWidth - word.area_inlineProgressionDimension;

                    double proportion = (double) potentialSpaceInThisWord
                            / totalExpansionCapability;

                    // Each leader gets its share of the headroom, capped by the space still to
                    // fill. Example: headroom 60 and 40 with space 50 grow the leaders by 30 and
                    // 20. Truncation to int can leave a few units for the steps below.
                    int spaceToExpandBy = (int) (proportion * Math.min(space, totalExpansionCapability));

                    word.area_inlineProgressionDimension += spaceToExpandBy;
                    usedExpansion += spaceToExpandBy;
                }
                // remove applied expansion
                space -= usedExpansion;
                if (space <= 0)
                    return;
            }
        }

        // If we have one element and it is an empty space
        // then we should keep all the extra space
        if (wordList.size() == 1) {
            FOWord word = (FOWord) wordList.first();
            if (word.isEmpty()) {
                // insert a spacer of half the remaining space
                FOWord spacer = new FOWord(rc, word
                        .getCachedFontSize(), rc.getCurrentPage());
                spacer.setFont(word.getFont());
                spacer.area_inlineProgressionDimension = space / 2;
                spacer.setParent(word.getParent());
                wordList.Insert(0, spacer);
            }
            // A single-word line stops here whether or not a spacer was inserted, so nothing is
            // widened.
            return;
        }

        // split the words into breaking words and words whose
        // characters (except the first) can be widened
        FOWord[] breaks = new FOWord[wordcount];
        FOWord[] nonbreaks = new FOWord[wordcount];

        int nbreaks = 0, nwords = 0;
        int nchars = 0;

        int count = 0;
        Iterator worditr1 = wordList.iterator();
        while (worditr1.hasNext()) {
            FOWord word = (FOWord) worditr1.next();

            if (word instanceof FOWordBreakBase) {
                breaks[nbreaks++] = word;
            } else {
                int lettercount = word.getLetterCount();
                if (lettercount > 1) {
                    nonbreaks[nwords++] = word;
                    nchars += lettercount - 1;
                }
            }
            count++;
        }

        int toBeAllocated = space;
        // The user-agent percentage is clamped to 0..1, so 75 gives 0.75. With no widenable
        // characters, all of the space goes to breaks.
        float spaceShare = rc.getUserAgent().JustificationPercentAllocatedToSpaces / 100f;

        if (spaceShare > 1f)
            spaceShare = 1f;
        if (spaceShare < 0f)
            spaceShare = 0f;
        if (nchars < 1)
            spaceShare = 1f;

        if ((spaceShare != 0f) && (nbreaks > 0)) {
            // allocate to breaking chars first
            // ... for each word

            int putBetweenWords = (int) (spaceShare * space / nbreaks);

            for (int i = 0; i < nbreaks; i++) {
                toBeAllocated -= breaks[i].expandFirstCharBy(putBetweenWords);
            }
        }

        // now toBeAllocated can be used to allocate to
        // non-breaking characters

        if (toBeAllocated > 0 && nchars > 0) {
            // this division may leave some characters with less space than
            // others
            int widenEachCharBy = toBeAllocated / nchars;

            // Example: 100 units over 30 characters gives 3 each and leaves 10 unallocated.
            for (int i = 0; i < nwords; i++) {
                if (0 == i) {
                    toBeAllocated -= nonbreaks[i]
                            .increaseWidthOfEachcharExceptFirst(widenEachCharBy);
                } else {
                    toBeAllocated -= nonbreaks[i].increaseWidthOfEachcharExceptFirst(widenEachCharBy);
                }
            }
        }
    }

    /**
     * right aligns the text
     */
    public void rightAlign(final RenderingContext rc, final int mps, final FOLine line) {
        if (line == null)
            return;

        GenericList words = line.getWords();

        // ignore trailing space when calculating area_inlineProgressionDimension
        line.deleteTrailingSpace();

        int space = mps - line.area_inlineProgressionDimension;
        if (space <= 0)
            return;
        if (words == null || words.size() == 0)
            return;

        // The spacer takes the whole remainder and goes first. Its font size, font and parent are
        // taken from the first word.
        FOWord word = (FOWord) words.get(0);
        // insert a word with area_inlineProgressionDimension = space
        FOWord spacer = new FOWordAlignmentSpacer(rc, word.getCachedFontSize(), rc.getCurrentPage());
        spacer.setFont(word.getFont());
        spacer.area_inlineProgressionDimension = space;
        spacer.setParent(word.getParent());
        words.Insert(0, spacer);
    }

    /**
     * centers the text horizontally
     */
    public void centerAlign(final RenderingContext rc, final int mps, final FOLine line) {
        // Unlike rightAlign, no trailing space is removed before measuring.
        int space = mps - line.area_inlineProgressionDimension;
        if (space <= 0)
            return;

        GenericList words = line.getWords();

        if (words == null || words.size() == 0)
            return;

        FOWord word = (FOWord) words.get(0);
        // insert a word with area_inlineProgressionDimension = space / 2
        FOWord spacer = new FOWordAlignmentSpacer(rc, word.getCachedFontSize(), rc.getCurrentPage());
        spacer.setFont(word.getFont());
        // Example: space 181 gives a spacer of 90.
        spacer.area_inlineProgressionDimension = space / 2;
        spacer.setParent(word.getParent());
        words.Insert(0, spacer);
    }
}
