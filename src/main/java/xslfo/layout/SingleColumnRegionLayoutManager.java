/*
 * Places a region's top-level blocks one below the other in a single column, stopping when space,
 * a page break or a block that cannot be placed ends the region. layout moves the region's blocks
 * into a candidate list, places each through PositionAndSplitHelper.placeBlock with one shared
 * Spacing and PositioningContext, and puts the placed ones back into the region. Whatever is left
 * in the candidates goes to overflow for the next page. With a null overflow, space is unlimited
 * and page breaks are ignored, so every block is placed.
 */
package xslfo.layout;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.ILayoutManager;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.PageBreakHelper;

public class SingleColumnRegionLayoutManager
extends
AbstractRegionLayoutManager implements ILayoutManager
{
	public SingleColumnRegionLayoutManager(FORegion region, RenderingContext rc)
	{
	    super(region, rc);
	}

    /*
     * lay out the region's top-level blocks one below the other in its single column.
     * when overflow is null everything is placed (static regions, footnote regions),
     * otherwise whatever doesn't fit in the region (splitting the last block
     * where possible) and whatever follows a page break is moved to overflow
     */
    public void layout(
            XMLContext context,
            GenericList overflow)
    {
        FORegion region = getRegion();
    	GenericList blocks = region.getTopLevelBlocks();
    	
    	if (blocks.size() == 0)
    		return;
    	
    	RenderingContext rc = getRC();
    	PositioningContext pc = new PositioningContext(rc, region.getFootnoteRegion());
    	
    	int orientation = region.traits_orientation;
    	boolean twoPass = OrientationHelper.needsTwoPassLayout(region);
    	
        int availableInBlockProgressionDimension = Integer.MAX_VALUE;
        if (overflow != null)
            availableInBlockProgressionDimension = region.getBlockProgressionDimensionExcludingFootnotes();
        
        // The region's list is emptied and refilled with only the blocks actually placed, so
        // afterwards it holds this page's content and candidates holds the rest.
        GenericList candidates = new GenericList(blocks);
        blocks.clear();
        
        Spacing spacing = new Spacing();
        spacing.isFirstChildOfReferenceArea = true;
        spacing.stackLevel = 1;
        
        int cumulativeBPD = 0;
        int placedInFlow = 0;
        FOBlock prev = null;
        
        while (candidates.size() > 0)
        {
            FOBlock block = (FOBlock)candidates.first();
            
            // Absolutely positioned blocks are placed at offset 0 of the region and leave
            // cumulativeBPD, placedInFlow and prev unchanged.
            if (block.isAbsolutelyPositioned())
            {
                // placed where the user says, takes no room in the flow
                positionChildBlock(pc, orientation, region, region, block, 0, 1);
                block.positionChildBlocks(pc, region, block.blockProgressionDimensionLimit(), block.discardOverflow(rc), new Spacing());
                blocks.add(candidates.RemoveFirst());
                continue;
            }
            
            boolean atTopOfRegion = placedInFlow == 0;
            
            // A break-before ends the region unless the block is first in flow; when it is first,
            // the break is recorded on rc so that it is acted on only once.
            if (overflow != null && PageBreakHelper.causesBreak(block.getPageBreakBefore()) && !rc.alreadyActedOnThisPageBreak(block))
            {
                if (!atTopOfRegion)
                {
                    break;
                }
                
                rc.saveActedOnPageBreak(block);
            }
            
            boolean breakInside = false;
            
            if (overflow != null && block.containsChildrenWithPageBreaks(atTopOfRegion))
            {
                // take the part of the block up to its first page break
                GetAreaContext breakContext = new GetAreaContext();
                breakContext.mps = Integer.MAX_VALUE;
                breakContext.atTopOfPage = atTopOfRegion;
                breakContext.rc = rc;
                breakContext.multiColumn = false;
                
                FOBlock head = block.getArea(breakContext);
                
                if (head != null)
                {
                    // The head up to the break stands in for the block while the original stays
                    // first in candidates, so its remainder is laid out after the head.
                    block = head;
                    breakInside = true;
                }
                else if (!atTopOfRegion)
                {
                    break;
                }
            }
            
            int blockProgressionDimensionOfBlock = PositionAndSplitHelper.placeBlock(pc, orientation, region, region, block, prev, cumulativeBPD, twoPass, spacing);
            
            int spaceLeft = availableInBlockProgressionDimension - cumulativeBPD;
            int height = block.area_resolvedSpaceBefore + blockProgressionDimensionOfBlock + block.area_resolvedSpaceAfter;
            
            // Space after is left out of the test: with 1000 available and 700 used, space before
            // 20 and a bpd of 250 fit (270 <= 300), and cumulativeBPD becomes 970 plus the space
            // after.
            if (overflow == null || block.area_resolvedSpaceBefore + blockProgressionDimensionOfBlock <= spaceLeft)
            {
                // fits
                blocks.add(block);
                
                if (!breakInside)
                    candidates.RemoveFirst();
                
                prev = block;
                placedInFlow++;
                cumulativeBPD += height;
                spacing.isFirstChildOfReferenceArea = false;
                
                // A block holding a page break, or one with break-after, ends the region even when
                // room remains.
                if (overflow != null && (breakInside || block.getPageBreakAfter()))
                    break;
                
                continue;
            }
            
            // doesn't fit: put in as much of it as fits
            GetAreaContext childContext = new GetAreaContext();
            childContext.mps = spaceLeft;
            childContext.atTopOfPage = atTopOfRegion;
            childContext.rc = rc;
            childContext.multiColumn = false;
            
            FOBlock head = block.getArea(childContext);
            
            // A partial head is placed and the loop stops. The source block stays in candidates,
            // or when breakInside is set it is pushed back ahead of the original, so both parts go
            // to overflow in order.
            if (head != null)
            {
                blocks.add(head);
                placedInFlow++;
                
                if (breakInside)
                {
                    // the rest of the part before the page break goes before the rest of the block
                    candidates.push_front(block);
                }
                break;
            }
            
            // A block that cannot be split at the top of the region is placed whole even though it
            // overflows, so the region never ends up empty.
            if (atTopOfRegion)
            {
                // nothing else would ever fit either: let it overflow the region
                blocks.add(block);
                
                if (!breakInside)
                    candidates.RemoveFirst();
                
                placedInFlow++;
                break;
            }
            
            if (breakInside)
                candidates.push_front(block);
            
            // Placed blocks that keep with the next one follow it to overflow, but the
            // placedInFlow > 1 test keeps at least one in-flow block on the page.
            PositionAndSplitHelper.moveKeepsWithNext(blocks, candidates, placedInFlow);
            break;
        }
        
        // Static and footnote regions pass null and get nothing back. For the body, candidates
        // holds the unplaced blocks in their original order.
        if (overflow != null)
            overflow.add_range(candidates);
    }
}
