/*
 * Walks the top-level blocks, subtracting each block's height plus resolved space before and after
 * from the body space left after the footnotes and separator. At the first block that does not
 * fit, the block's getArea call is asked for a head sized to the remaining space. The head stays
 * on this page and that block plus all later ones go to pendingBlocks for the next page. Returns
 * false if the first block overflows, the block gives no head, or every block fits.
 */
package xslfo.layout.footnotes;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.utils.GetAreaContext;

public class FNL_SplitLastBlock extends FootnoteLayoutImplementation {
    public boolean layout(FootnoteLayoutContext context) {
        GenericList toplevels = context.region.getTopLevelBlocks();
        int initiallyAvailable = context.region.area_blockProgressionDimension-context.heightOfFootnotes-context.heightOfSeparator;
        int available = initiallyAvailable;
        for(int i=0;i<toplevels.size();i++) {
            FOBlock block = (FOBlock)toplevels.getAt(i);
            int height = block.area_blockProgressionDimension+block.area_resolvedSpaceBefore+block.area_resolvedSpaceAfter;
            // is there room for this block?
            if((available-height)>0) {
                available-=height;
                continue;
            }
            // No room for this block -- must divide this one.
            // Everything before is put on the page.
            // Everything after is put on the next page.
            if(i==0) return false;
            GetAreaContext areaContext = new GetAreaContext();
            areaContext.atTopOfPage = (i==0);
            areaContext.clipping = false;
            areaContext.mps = available;
            areaContext.multiColumn = false;
            areaContext.rc = context.rc;

            FOBlock head = block.getArea(areaContext);
            if(head==null) {
                // cannot split this block among pages
                return false;
            } else {
                boolean splitTheLastBlock = false;
                if(i+1 == toplevels.size()) splitTheLastBlock = true;

                for(int j=i;j<toplevels.size();j++) {
                    // Removing from the end and pushing to the front keeps the moved blocks in
                    // page order, with the overflowing block first.
                    context.pendingBlocks.push_front(toplevels.RemoveLast());
                }
                toplevels.truncate(i);
                toplevels.push_back(head);
                // repairSplit looks at the first two pending entries, so it rejoins the moved
                // block with whatever was already pending.
                if(splitTheLastBlock) repairSplit(context);
                return true;
            }
        }
        return false;
    }
}
