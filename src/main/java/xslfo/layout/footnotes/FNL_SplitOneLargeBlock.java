package xslfo.layout.footnotes;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.regions.FootnoteRegion;
import xslfo.utils.GetAreaContext;

public class FNL_SplitOneLargeBlock extends FootnoteLayoutImplementation {
    /**
     * Handles a region with exactly one block. Past the size check it always returns true: the
     * block is split or the footnotes move.
     */
    public boolean layout(FootnoteLayoutContext context) {
        GenericList toplevels = context.region.getTopLevelBlocks();
        if(toplevels.size()!=1) return false;

        int available = context.region.area_blockProgressionDimension-context.heightOfFootnotes-context.heightOfSeparator;

        FOBlock block = (FOBlock)toplevels.first();

        GetAreaContext areaContext = new GetAreaContext();
        // The only block on the page starts at its top.
        areaContext.atTopOfPage = true;
        areaContext.clipping = false;
        areaContext.mps = available;
        areaContext.multiColumn = false;
        areaContext.rc = context.rc;

        FOBlock head = block.getArea(areaContext);
        if(head!=null) {
            // If the head holds no footnote anchors, the split is undone and the
            // footnotes move to the next page. Otherwise the head stays on this page
            // and the rest of the block goes to the next page.

            GenericList fnidsInHead = new GenericList();
            head.getNestedFootnoteAnchorIds(fnidsInHead);
            // repairSplit joins head and remainder again if they come from the same original
            // block, and the whole block stays here.
            if(fnidsInHead.size()==0) {
	            GenericList blocksToRecombine = new GenericList();
	            blocksToRecombine.push_back(head);
	            blocksToRecombine.push_back(block);
	            repairSplit(blocksToRecombine);
	            toplevels.clear();
	            for(int i=0;i<blocksToRecombine.size();i++) toplevels.push_back(blocksToRecombine.getAt(i));

	            FootnoteRegion fnre = context.region.getFootnoteRegion();
	            if(fnre!=null) {
	                GenericList tops = fnre.getTopLevelBlocks();
	                context.pendingFootnotes.addAll(tops);
	                tops.clear();
	            }
            } else {
	            toplevels.clear();
	            toplevels.push_back(head);
	            context.pendingBlocks.push_front(block);
	            // Merges the remainder with the next pending piece when both come from the same
	            // original block.
	            repairSplit(context);
            }
        } else {
            // the block cannot be split: move the footnotes to the next page
            Logger.getLogger().info("cannot fit block (id="+block.getId()+") and footnotes, cannot split block, moving footnotes to next page");
            FootnoteRegion fnr = context.region.getFootnoteRegion();
            if(fnr!=null) {
                GenericList tops = fnr.getTopLevelBlocks();
                context.pendingFootnotes.addAll(tops);
                tops.clear();
            }
        }
        return true;
    }
}
