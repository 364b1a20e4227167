package xslfo.layout;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.ILayoutManager;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.regions.MultiColumnRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.PageBreakHelper;

public class MultiColumnRegionLayoutManager
extends
AbstractRegionLayoutManager implements ILayoutManager  
{   
    private MultiColumnRegion _region;
    
	public MultiColumnRegionLayoutManager(FORegion region, RenderingContext rc)
	{   
	    super(region, rc);
	    
	    _region = (MultiColumnRegion)region;
	}

    /*
     * lay out the region's top-level blocks in span reference areas,
     * adding whatever doesn't fit to overflow
     */
    public void layout(
            XMLContext context,
            GenericList overflow)
    {
    	GenericList blocks = _region.getTopLevelBlocks();
    	
    	// With no top-level blocks, nothing is laid out and overflow is left unchanged.
    	if (blocks.size() == 0)
    		return;
    	
    	RenderingContext rc = getRC();
    	PositioningContext pc = new PositioningContext(rc, _region.getFootnoteRegion());
    
    	int orientation = _region.traits_orientation;
        
        int availableInBlockProgressionDimension = _region.getBlockProgressionDimensionExcludingFootnotes();
        
        GenericList candidates = new GenericList(blocks);
        
        GenericList sras = new GenericList();
                       
        // The region's block list is refilled below with only the blocks placed in span areas; the
        // rest go to overflow.
        blocks.clear();

        // create a pseudo-Spacing for the backdrop, corresponds to
        // spaces-before / spaces-after of an fo:flow
        Spacing topLevelSpacing = new Spacing();        
        topLevelSpacing.multiColumn = true;
        topLevelSpacing.isFirstChildOfReferenceArea = true;
        topLevelSpacing.stackLevel=1;
        
        /*
         * for each SpanReferenceArea in candidates, pull in blocks that fall within its
         * SpanReferenceArea container and apply this process to each of the SpanReferenceArea's blocks. 
         */ 
        boolean foundPageBreak = false;
        int cumulativeBPD = 0;
        
        ObjectWithAttributes commonParent = null;
        SpanReferenceArea prev = null;
                
        boolean overflowed = false;
        
        GenericList overflowBlocks = new GenericList();
        
        while ((overflowed == false) && (foundPageBreak== false) && candidates.size() > 0 )
        {
        	FOBlock first = (FOBlock)candidates.first();
        	
        	if (commonParent == null)
        		commonParent = first.getParent();
        	
        	// A break-before on the region's first block is recorded as acted on here, unless it
        	// was already recorded.
        	if (prev == null && PageBreakHelper.causesBreak(first.getPageBreakBefore()) && !rc.alreadyActedOnThisPageBreak(first))
        		rc.saveActedOnPageBreak(first); // first in the region: the break is honoured here
        	            
        	/*
        	 *  create an RSA that will fit the orientation of the 
        	 *  first block behind it, pull in the appropriate blocks
        	 */ 
        	SpanReferenceArea sra = SpanReferenceAreaFactory.make(rc, first);
	        foundPageBreak = sra.loadFrom(candidates);
	    	
	    	/*
	    	 *  save the resolved space before this RSA (which has already been factored into
	    	 *  a size) so that we may split the RSA enough to accomodate it.
	    	 *  - this is calculated provisionally, but probably correctly. there will be a 
	    	 *    recalculation later.
	    	 */
	    	Spacing cloneForProvisionalCalculation = (Spacing)topLevelSpacing.clone();
	    	
	    	if (prev != null)
	    		cloneForProvisionalCalculation.update(prev.getLastBlock(), sra.getFirstBlock());
	    	else
	    		cloneForProvisionalCalculation.update(null, sra.getFirstBlock());
	    	
	    	int provisionalCombinedGap = cloneForProvisionalCalculation.resolvedSpace;
	    	
	    	sra.area_resolvedSpaceBefore = provisionalCombinedGap;
	    	
	    	sras.push_back(sra);
			
			sra.setParent(_region);

	    	sra.setParent(commonParent);
	    	
	    	positionChildBlock(
						    pc,
						    _region.traits_orientation,
						    _region,
						    _region, 
						    sra, 
						    cumulativeBPD, 
						    1);
	    	
	    	sra.setParents(sra);
	    	
        	/*
        	 *  split the RSA, but NOT any anything. this is just to make
        	 *  sure specified keeps/breaks are carried out for the first column.
        	 *  this also effectively pushes the last child's space-after into sra's traits_bpd
        	 */
	        int remainingSpace = availableInBlockProgressionDimension - cumulativeBPD - provisionalCombinedGap;
	        sra.setRemainingSpace(remainingSpace);
	        
	        overflowBlocks = new GenericList();
	        
        	Spacing childSpacing = topLevelSpacing.spawnChild(sra);
        	
        	// Blocks are rearranged only when candidates remain and no page break stopped loading.
        	boolean rearrange = candidates.size() > 0;
            
            if (foundPageBreak)
            	rearrange = false;
            
            overflowed = sra.formatAndSplit(pc, _region, Integer.MAX_VALUE, false, childSpacing, overflowBlocks,rearrange);
            
            topLevelSpacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, sra);

            if (prev != null)
            	topLevelSpacing.update(prev.getLargestLastBlockAfterFormatting(), sra.getLargestFirstBlockAfterFormatting());
            else    
            	topLevelSpacing.update(null, sra.getLargestFirstBlockAfterFormatting());
            
            
            int combinedGap = topLevelSpacing.resolvedSpace;
            
            // If the final gap differs, the area is re-placed and reformatted with the remaining
            // space adjusted by the difference.
            if (combinedGap != provisionalCombinedGap)
            {
            	sra.area_resolvedSpaceBefore = combinedGap;
            	
            	positionChildBlock(
                        pc,
                        _region.traits_orientation,
                        _region,
                        _region, 
                        sra, 
                        cumulativeBPD, 
                        1);
            	
            	sra.setRemainingSpace(remainingSpace+provisionalCombinedGap-combinedGap);
            	
            	if (overflowed)
            	{
            		// Blocks that overflowed on the first try are put back first, so the reformat
            		// neither loses nor duplicates them.
            		sra.getBlocks().add_range(overflowBlocks);
            		overflowBlocks.clear();
            	}
            	
		        overflowed = sra.formatAndSplit(pc, _region, Integer.MAX_VALUE, false, 
		        								childSpacing, overflowBlocks, rearrange);
	            topLevelSpacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, sra);
            }
            
            // Children point at the span area during formatting and at the common parent
            // afterwards.
            sra.setParents(commonParent);
            
            sra.recalcOwnBPD(pc.rc);
                        
            // do handling for case where it might have been rotated
            int blockProgressionDimensionOfSRA = 0;
            
            if (OrientationHelper.areParallel(orientation, sra.traits_orientation))
            	blockProgressionDimensionOfSRA = sra.area_blockProgressionDimension;
            else
            {
	            // rotated, bpd of RSA is ipd
	            sra.recalcOwnBPD(rc);
	            blockProgressionDimensionOfSRA = sra.area_inlineProgressionDimension;
            }
            
            prev = sra;
            
            // transfer only the RSA's content's block into the _region's list of top-level blocks
            blocks.add_range(sra.getBlocks());
            
            // Example: space-before 12000, extent 300000 and space-after 6000 advance the offset
            // by 318000.
            cumulativeBPD += sra.area_resolvedSpaceBefore;
            cumulativeBPD += blockProgressionDimensionOfSRA;
            cumulativeBPD += sra.area_resolvedSpaceAfter;
            
            if (overflowed)
            	overflow.add_range(overflowBlocks);
            
            if (foundPageBreak || overflowed)
            {
            	// Remaining candidates follow the overflowed blocks, so document order is kept in
            	// overflow.
            	overflow.add_range(candidates);
            	break;
            }
                                                                                    
        } // end while there are top level blocks
        
        // Columns are reversed only after every span area is laid out.
        if (rtl() && sras != null)
        {
        	Iterator sraitr = sras.iterator();
        	
        	while (sraitr.hasNext())
        	{
        		SpanReferenceArea sra = (SpanReferenceArea)sraitr.next();
        		sra.reverseColumnsforRTL(rc, _region);
        	}
        }
    }
    
    private boolean rtl()
    {
        // Only the exact string "rl-tb" counts as right-to-left.
        boolean rtl = "rl-tb".equals(_region.get((short) 219).getString(_region));    
        return rtl;
    }
}
