package xslfo.layout.footnotes;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.regions.FootnoteRegion;

/**
 * Makes room for the footnotes by moving trailing top-level blocks to the next page.
 */
public class FNL_MoveLastBlock extends FootnoteLayoutImplementation {
    /**
     * Accepts blocks from the top while they fit in the space left after footnotes and separator.
     * Later blocks, or the footnotes, go to the next page. Returns true only when something was
     * moved.
     */
    public boolean layout(FootnoteLayoutContext context) {
        GenericList toplevels = context.region.getTopLevelBlocks();
        // A lone block cannot be moved without emptying the page.
        if(toplevels.size()==1) return false;

        int initiallyAvailable = context.region.area_blockProgressionDimension-context.heightOfFootnotes-context.heightOfSeparator;
        int available = initiallyAvailable;

        // Can we move the last block of text?
        int accepted = 0;
        int blocksWithKeepWithNext = 0;
        // Blocks with keep-with-next are held and accepted only with a following block that has no
        // keep. If the space runs out first, the held blocks move too.
        while(accepted+blocksWithKeepWithNext<toplevels.size()) {
            FOBlock block = (FOBlock)toplevels.getAt(accepted+blocksWithKeepWithNext);
            int height = block.area_blockProgressionDimension+block.area_resolvedSpaceBefore+block.area_resolvedSpaceAfter;
            if(height<=available) {
	            boolean moveImmediately = false;
                // The first block is accepted whenever it fits, even with keep-with-next.
                if(accepted==0) moveImmediately = true;
                else if(!block.keepWithNextWithinPage()) moveImmediately = true;

                if(moveImmediately) {
                    accepted+=1;
                    accepted+=blocksWithKeepWithNext;
                    blocksWithKeepWithNext = 0;
                } else {
                    blocksWithKeepWithNext++;
                }
                available-=height;
                continue;
            }
            if(accepted==0) {
                // If you can't accept the first one, then give up.
                return false;
            }
            // With 1000 initially free and 300 left, 30% would be empty. Above the user agent
            // limit nothing moves. A non-positive initial space skips this check.
            if(initiallyAvailable>0) {
                // do not permit more than the user agent's limit of the page to be empty
                float percentageEmpty = 100f*available/initiallyAvailable;
                if(percentageEmpty>context.rc.getUserAgent().FootnoteMaxPercentageOfPageWhichCanBeEmpty) return false;
            }
            // If we get here, then we can move all from accepted to fit.
            // But if none of the accepted blocks references a footnote, keep
            // all blocks and move the footnotes instead.

            GenericList footnoteIdsOnPage = new GenericList();
            for(int x=0;x<accepted;x++) {
                FOBlock tmp = (FOBlock)toplevels.getAt(x);
                tmp.getNestedFootnoteAnchorIds(footnoteIdsOnPage);
            }
            if(footnoteIdsOnPage.empty()) {
                // Pushing accepted past the size makes the removal loop below run zero times.
                accepted+=toplevels.size(); // keeps all blocks on this page
                FootnoteRegion fnre = context.region.getFootnoteRegion();
                if(fnre!=null) {
                    GenericList tops = fnre.getTopLevelBlocks();
                    context.pendingFootnotes.addAll(tops);
                    tops.clear();
                }
            }

            int max = toplevels.size();
            for(int j=accepted;j<max;j++) {
                // Taking from the end and pushing to the front keeps the original order in
                // pendingBlocks.
                FOBlock tmp = (FOBlock)toplevels.RemoveLast();
                context.pendingBlocks.push_front(tmp);
            }
            return true;
        }
        // all blocks fit; nothing to move
        return false;
    }
}
