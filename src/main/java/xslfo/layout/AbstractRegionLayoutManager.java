/*
 * Places one child block inside its container by computing its outer and content x/y coordinates
 * and its inline-progression dimension. positionChildBlock writes the block's indents, margins,
 * borders and padding into a shared PositioningContext and swaps start and end values for
 * right-to-left blocks. It then hands that context to one of four routines for container
 * orientations 0, 90, 180 and 270. Afterwards it applies user positioning, records the page number
 * for blocks that need one, collects footnotes and locks the block-progression dimension of
 * rotated vertical blocks. Each instance keeps a region and a rendering context that subclasses
 * read through protected getters.
 */
package xslfo.layout;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.ABlockWhichNeedsToKnowThePageItIsOn;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.IContainFootnotes;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;

public class AbstractRegionLayoutManager 
{
    /**
     * Set once in the constructor; subclasses read it only through getRegion and getRC, as there
     * are no setters.
     */
    private FORegion _region;
    private RenderingContext _rc;
    
	public AbstractRegionLayoutManager(FORegion region, RenderingContext rc)
	{
	    _rc = rc;
	    _region = region;
	}
	
	protected FORegion getRegion()
	{
	    return _region;
	}
	
	protected RenderingContext getRC()
	{
	    return _rc;
	}
	
    
    /** 
     * Ensure that a block doesn't want to be bigger than the container region it is
     * to be placed in, if it does, fix the problem, and issue a warning
     */
    private static int checkIPDNotBiggerThanRegion(
    			PositioningContext pc,
    			int ipd, 
    			int paddingOnBlock)
    {
        // The requested value is returned unchanged when there is no controlling reference area,
        // no containing region, or a region size of zero.
        if (pc.controllingReferenceArea == null)
            return ipd;
        
        FORegion region 
            = pc.controllingReferenceArea.getContainingRegion();
        
        if (region == null)
            return ipd;
        
        int max = 0;
        boolean errorMessageShouldReferToWidth = true;
        
        // When the block's orientation differs from the region's, the block's inline axis runs
        // along the region's block-progression axis, so the limit is the region's content height
        // and the warning speaks of height rather than width.
        if (OrientationHelper.isDifferent(pc.block.traits_orientation, region.traits_orientation))
        {
            max = region.area_content_blockProgressionDimension;
            errorMessageShouldReferToWidth = false;
        }
        else
        {       
            max = region.area_content_inlineProgressionDimension;
        }
        
        // A zero limit is read as an unknown region size, so the block is not clamped.
        if (max == 0) 
            return ipd;
        
        // Sizes are in thousandths of a point, as the divisions by 1000 in the message show, and
        // the printed values are truncated. Example: ipd 500000 with padding 20000 against max
        // 400000 logs a warning and returns 380000, so ipd plus padding equals max.
        if (ipd + paddingOnBlock > max)
        {
            if (errorMessageShouldReferToWidth)
                Logger.getLogger().warning(
                    pc.block.getBlockDescriptionForErrorMessages() + " at " + pc.block.getXMLLocation() + 
                    " specified inline-progression-dimension(" +
                    ipd/1000 + 
                    "pts) + padding-and-borders(" +
                    paddingOnBlock/1000 +
                    "pts) exceeds width of containing region (" +
                    max/1000 + "pts" +
                    ")");
            else
                Logger.getLogger().warning(
                    pc.block.getBlockDescriptionForErrorMessages() + " at " + pc.block.getXMLLocation() + " specified height (+padding and borders) exceeds height of containing region");
            
            return max - paddingOnBlock;
        }
        else
            return ipd;
    }
    
    /**
     * The same PositioningContext is reused from block to block, so every field set here replaces
     * the previous block's value. A containerOrientation other than 0, 90, 180 or 270 matches no
     * case in the switch below, which leaves the block's coordinates and ipd as they were.
     */
    public static void positionChildBlock(
            PositioningContext pc, 
            int containerOrientation,
            ObjectWithAttributes controllingReferenceArea, 
            ObjectWithAttributes container, 
            FOBlock block, 
            int cumulativeBlockProgressionDimension,
            int passNumber)
    {
        pc.controllingReferenceArea = controllingReferenceArea;
        pc.container = container;
        pc.block = block;
        
        pc.startIndentToContentRect = block.getIndentStartEx();
        pc.endIndentToContentRect = block.getIndentEndEx();
        
        pc.passNumber = passNumber;
        
        pc.cumulativeBlockProgressionDimension = cumulativeBlockProgressionDimension;
                
        // A compound property is unwrapped to one of its components, so the orientation routines
        // can always call isAuto or getMps on inlinePD.
        pc.inlinePD = block.get((short) 101);
        if (pc.inlinePD instanceof ACompoundProperty)
            pc.inlinePD = pc.inlinePD.get(283);
        
        pc.beforeIndentToContentRect = block.getIndentBefore();
        pc.afterIndentToContentRect = block.getIndentAfter();
        
        // For right-to-left blocks the end indent is stored in the start slot. The orientation
        // routines then measure from the physical side where the block's start really lies.
        if (block.traits_rtl)
        {
            // swap start and end stuff
            
            int tmp = pc.startIndentToContentRect;
            pc.startIndentToContentRect = pc.endIndentToContentRect;
            pc.endIndentToContentRect = tmp;                    
        }
        
        // This call runs only on the first pass, so later passes over the same block do not repeat
        // it.
        if (pc.passNumber == 1)
            pc.block.processBeforeCalculatingIndents(pc.rc);
        
        // The top margin is held at zero. In the 0-degree routine it is subtracted from the
        // container's content y, so the vertical gap comes only from the cumulative dimension and
        // the resolved space before.
        pc.marginTop = 0;
        pc.marginBottom = block.get((short) 81).getMps(block);
        pc.marginLeft = block.get((short) 82).getMps(block);
        pc.marginRight = block.get((short) 83).getMps(block);
        
        pc.startBorderAndPadding = block.amountOfBorderAndPaddingStartEx();
        pc.endBorderAndPadding = block.amountOfBorderAndPaddingEndEx();
        pc.beforeBorderAndPadding = block.amountOfBorderAndPaddingBefore();
        pc.afterBorderAndPadding = block.amountOfBorderAndPaddingAfter();
        
        // This second swap is needed because border and padding are read after the first swap. It
        // keeps them on the same physical side as the indents.
        if (block.traits_rtl)
        {
            // swap start and end stuff
            
            int tmp = pc.startBorderAndPadding;
            pc.startBorderAndPadding = pc.endBorderAndPadding;
            pc.endBorderAndPadding = tmp;                      
        }
        
        switch(containerOrientation)
        {
	        case 0:
	            positionChildBlock000(pc);
	            break;
	
	        case 90:
	            positionChildBlock090(pc);
	            break;
	            
	        case 180:
	            positionChildBlock180(pc);
	            break;
	            
	        case 270:
	            positionChildBlock270(pc);
	            break;
        }
        
		// Runs after the flow position is computed, so the user's placement can override the
		// coordinates just set.
		if (block.isAbsolutelyPositioned())
		{
			block.placeBlockPositionedByUser(pc, controllingReferenceArea, container);
		}
	    
	    /*
	     *  if the current block is the kind of block that needs to know what page it's on, 
	     *  figure it out. ignore blocks that flow off the bottom of the containing region
	     */     
	    if (block instanceof ABlockWhichNeedsToKnowThePageItIsOn)
	    {
	    	LogicalPage page = pc.rc.getCurrentPage();
	    	
	    	// Nothing is recorded when the rendering context has no current page.
	    	if (page != null)
	    	{
			    boolean offBottomOfRegion = false;
			        
			    FORegion containingRegion = block.getContainingRegion();
			        
			    if (containingRegion != null)
			    {
			        // Y falls going down the page, so the region's bottom is its y minus its
			        // vertical extent. Example: region y 800000 with a vertical extent of 700000
			        // gives bottom 100000. A block at y 90000 lies off the region and gets no page
			        // number.
			        int bottomOfRegion = containingRegion.area_y;
			        
			            
			        // A horizontal region's vertical extent is its block-progression dimension;
			        // otherwise it is its inline-progression dimension.
			        if (OrientationHelper.isHorizontal(containingRegion.traits_orientation))
			           bottomOfRegion -= containingRegion.area_blockProgressionDimension;
			        else
			           bottomOfRegion -= containingRegion.area_inlineProgressionDimension;
			        
			        if (block.area_y < bottomOfRegion)
			            offBottomOfRegion = true;
			    }
	        
			    if (offBottomOfRegion == false)
	            {
	                ABlockWhichNeedsToKnowThePageItIsOn itf = 
	                    (ABlockWhichNeedsToKnowThePageItIsOn)block;
	                itf.setLogicalPageOnWhichMarkerOccurs(page.getLogicalPageNumber());
	            }
	    	}
	    }
	    
	    if (block instanceof IContainFootnotes)
	    {
	    	IContainFootnotes icon = (IContainFootnotes)block;
	    	// The block passes its footnotes into the shared context, which was built around the
	    	// footnote region.
	    	icon.getFootnotes(pc);
	    }
	    
	    /*
	     *  handle case of rotating a block: if this block is set to a different
	     *  orientation, force its bpd to be the content size of its container.
	     */
	    if (OrientationHelper.isDifferent(container, block) && !OrientationHelper.isHorizontal(block))
	    {
	    	int containerWidth = 0;
	    	
	    	// The forced size is the container's content extent along the block's progression
	    	// axis. That is the content ipd for a horizontal container and the content bpd
	    	// otherwise.
	    	if (OrientationHelper.isHorizontal(containerOrientation))
	    		containerWidth = container.area_content_inlineProgressionDimension;
	    	else
	    		containerWidth = container.area_content_blockProgressionDimension;
	    	
	        pc.block.area_blockProgressionDimension = containerWidth;
	        pc.block.area_content_blockProgressionDimension = pc.block.area_blockProgressionDimension - pc.beforeBorderAndPadding- pc.endBorderAndPadding;
	        // The lock marks this bpd as fixed after it is forced to the container's size.
	        pc.block.area_bpdLocked = true;
	    }
    }   
    
    /**
     * For 0-degree containers, content x is the reference area's content x plus the start indent.
     * Outer y is the container's content y moved down by the earlier blocks' cumulative dimension
     * and the resolved space before. Example: container content y 700000, cumulative 120000 and
     * space before 6000 give area_y 574000; with before border and padding of 2000, content y is
     * 572000.
     */
    private static void positionChildBlock000(PositioningContext pc)
    {
        int afterIndentToContentRect = pc.afterBorderAndPadding; 
        int offsetOfContentAreaFromReferenceAreaContentAreaX = pc.startIndentToContentRect;
        int offsetOfMainAreaFromContainerContentAreaY = -pc.marginTop;
        
        pc.block.area_content_x = pc.controllingReferenceArea.area_content_x + offsetOfContentAreaFromReferenceAreaContentAreaX;
        pc.block.area_y = pc.container.area_content_y + offsetOfMainAreaFromContainerContentAreaY;
        
        pc.block.area_y -= pc.cumulativeBlockProgressionDimension;
        pc.block.area_y -= pc.block.area_resolvedSpaceBefore;
                    
        // With auto ipd, the content width is the reference area's content width minus both
        // indents, and the outer width adds the start and end border and padding.
        if (pc.inlinePD.isAuto())
        {
            pc.block.area_content_inlineProgressionDimension = pc.controllingReferenceArea.area_content_inlineProgressionDimension - pc.startIndentToContentRect - pc.endIndentToContentRect;
            pc.block.area_inlineProgressionDimension = pc.block.area_content_inlineProgressionDimension + 
                                                          pc.startBorderAndPadding +
                                                          pc.endBorderAndPadding;
    
        	/*
        	 *	constrain the width of this block to fit in its parent block
        	 *  unless the property checked below exists on it or a parent
        	 */        
        	if (OrientationHelper.isHorizontal(pc.block)
        	&& pc.container != null
            && pc.container.area_content_inlineProgressionDimension != 0
            && pc.block.area_inlineProgressionDimension > pc.container.area_content_inlineProgressionDimension)
        	{
        		boolean constrainChild = true;
        		
        		if (pc.block.propertyExistsOrExistsOnSomeParent((short) 86, (short) 87))
        			constrainChild = false;
        		
        		if (constrainChild)
        		{
	        		int overby = pc.block.area_inlineProgressionDimension - pc.container.area_content_inlineProgressionDimension;
	        		pc.block.area_inlineProgressionDimension -= overby;
	        		pc.block.area_content_inlineProgressionDimension -= overby;
        		}
        	}   
        }
        else
        {                
            // With an explicit ipd, a 0-degree container clamps against the region only for
            // non-horizontal blocks.
            int requestedIPD = pc.inlinePD.getMps(pc.block);
            int padding = pc.block.amountOfBordersAndPaddingInline();
            
            if (OrientationHelper.isHorizontal(pc.block) == false)
                requestedIPD = checkIPDNotBiggerThanRegion(pc, requestedIPD, padding);
            
            pc.block.area_inlineProgressionDimension = requestedIPD;
            pc.block.area_inlineProgressionDimension += padding;
        }
    
        int offsetForOuterX = 0;
        int offsetForContentY = 0;
        
        offsetForOuterX = -pc.startBorderAndPadding;
        offsetForContentY = -pc.beforeBorderAndPadding;
    
        pc.block.area_x = pc.block.area_content_x + offsetForOuterX;
        pc.block.area_content_y = pc.block.area_y + offsetForContentY;
        
        // Content ipd is always recomputed from the outer ipd here. This is the only place it is
        // set on the explicit branch, and on the auto branch it overwrites the earlier value.
        pc.block.area_content_inlineProgressionDimension = 
            pc.block.area_inlineProgressionDimension -
            pc.startBorderAndPadding - 
            pc.endBorderAndPadding;
    }  
    
    /**
     * For 90-degree containers, block progression runs toward larger x. Content x starts at the
     * container's content x plus the before border and padding, then moves by the cumulative
     * dimension and space before. Y comes from the reference area's content y, adjusted by the end
     * indent and the end border and padding.
     */
    private static void positionChildBlock090(PositioningContext pc)
    {
        int offsetOfContentAreaFromReferenceAreaContentAreaX = 0;
        int offsetOfMainAreaFromContainerContentAreaY = 0;
    
        // In rotated orientations, the before and after indents read earlier are replaced by the
        // block's own border and padding.
        pc.beforeIndentToContentRect = pc.beforeBorderAndPadding;
        pc.afterIndentToContentRect = pc.afterBorderAndPadding;
    
        offsetOfContentAreaFromReferenceAreaContentAreaX = pc.beforeIndentToContentRect;
        offsetOfMainAreaFromContainerContentAreaY = -pc.endIndentToContentRect + pc.endBorderAndPadding;
    
        pc.block.area_content_x = pc.container.area_content_x + offsetOfContentAreaFromReferenceAreaContentAreaX;
        pc.block.area_y = pc.controllingReferenceArea.area_content_y + offsetOfMainAreaFromContainerContentAreaY;
        
        pc.block.area_content_x += pc.cumulativeBlockProgressionDimension;
        pc.block.area_content_x += pc.block.area_resolvedSpaceBefore;
    
        if (pc.inlinePD.isAuto())
        {
            pc.block.area_content_inlineProgressionDimension = pc.controllingReferenceArea.area_content_inlineProgressionDimension - pc.startIndentToContentRect - pc.endIndentToContentRect;
            pc.block.area_inlineProgressionDimension = pc.block.area_content_inlineProgressionDimension + 
                                                          pc.startBorderAndPadding +
                                                          pc.endBorderAndPadding;
        }
        else
        {
            int requestedIPD = pc.inlinePD.getMps(pc.block);
            int padding = pc.block.amountOfBordersAndPaddingInline();
            
            // Unlike the 0-degree case, every explicit ipd is checked against the region here,
            // whatever the block's orientation.
            requestedIPD = checkIPDNotBiggerThanRegion(pc, requestedIPD, padding);
            
            pc.block.area_inlineProgressionDimension = requestedIPD;
            pc.block.area_inlineProgressionDimension += padding;
        }
    
        int offsetForOuterX = 0;
        int offsetForContentY = 0;
        
        offsetForOuterX = -pc.beforeBorderAndPadding;
        offsetForContentY = -pc.endBorderAndPadding;
    
        pc.block.area_x = pc.block.area_content_x + offsetForOuterX;
        pc.block.area_content_y = pc.block.area_y + offsetForContentY;
    
        pc.block.area_content_inlineProgressionDimension = 
            pc.block.area_inlineProgressionDimension -
            pc.startBorderAndPadding - 
            pc.endBorderAndPadding;
    }
    
    
    /**
     * For 180-degree containers, block progression runs toward larger y. The block starts at the
     * far end of the container's content bpd, with the block's own bpd taken back off.
     */
    private static void positionChildBlock180(PositioningContext pc)
    {
        int offsetOfContentAreaFromReferenceAreaContentAreaX = 0;
        int offsetOfMainAreaFromContainerContentAreaY = 0;
        
        pc.beforeIndentToContentRect = pc.beforeBorderAndPadding;
        pc.afterIndentToContentRect = pc.afterBorderAndPadding;
    
        offsetOfContentAreaFromReferenceAreaContentAreaX = pc.endIndentToContentRect;
        
        // A zero content bpd is derived from the outer bpd and written back into the container.
        // Later blocks in that container therefore see the derived value.
        if (pc.container.area_content_blockProgressionDimension == 0 && pc.container.area_blockProgressionDimension > 0)
        	pc.container.area_content_blockProgressionDimension = pc.container.area_blockProgressionDimension - pc.container.amountOfBordersAndPaddingInline();
    
        // Example: container content bpd 500000 and block bpd 100000 give an offset of -400000. If
        // the content bpd is still zero, the outer bpd is used instead.
        if (pc.container.area_content_blockProgressionDimension != 0)
	        offsetOfMainAreaFromContainerContentAreaY = -pc.container.area_content_blockProgressionDimension + pc.block.area_blockProgressionDimension;
	    else
	    	offsetOfMainAreaFromContainerContentAreaY = -pc.container.area_blockProgressionDimension + pc.block.area_blockProgressionDimension;
            
        pc.block.area_content_x = pc.controllingReferenceArea.area_content_x + offsetOfContentAreaFromReferenceAreaContentAreaX;
        pc.block.area_y = pc.container.area_content_y + offsetOfMainAreaFromContainerContentAreaY;
    
        pc.block.area_y += pc.cumulativeBlockProgressionDimension;
        pc.block.area_y += pc.block.area_resolvedSpaceBefore;
    
        if (pc.inlinePD.isAuto())
        {
            pc.block.area_content_inlineProgressionDimension = pc.controllingReferenceArea.area_content_inlineProgressionDimension - pc.startIndentToContentRect - pc.endIndentToContentRect;
            pc.block.area_inlineProgressionDimension = pc.block.area_content_inlineProgressionDimension + 
                                                          pc.startBorderAndPadding +
                                                          pc.endBorderAndPadding;
        }
        else
        {
            int requestedIPD = pc.inlinePD.getMps(pc.block);
            int padding = pc.block.amountOfBordersAndPaddingInline();
            requestedIPD = checkIPDNotBiggerThanRegion(pc, requestedIPD, padding);    

            pc.block.area_inlineProgressionDimension = requestedIPD;
            pc.block.area_inlineProgressionDimension += padding;
        }
    
        int offsetForOuterX = 0;
        int offsetForContentY = 0;
        
        offsetForOuterX = -pc.endBorderAndPadding;
        offsetForContentY = -pc.afterBorderAndPadding;
    
        pc.block.area_x = pc.block.area_content_x + offsetForOuterX;
        pc.block.area_content_y = pc.block.area_y + offsetForContentY;
    
        pc.block.area_content_inlineProgressionDimension = 
            pc.block.area_inlineProgressionDimension -
            pc.startBorderAndPadding - 
            pc.endBorderAndPadding;
    }  
    
    /**
     * For 270-degree containers, block progression runs toward smaller x. The first block sits at
     * the container's far x side, and each later block moves back by the cumulative dimension and
     * space before.
     */
    private static void positionChildBlock270(PositioningContext pc)
    {
        int offsetOfContentAreaFromReferenceAreaContentAreaX = 0;
        
        pc.beforeIndentToContentRect = pc.beforeBorderAndPadding;
        pc.afterIndentToContentRect = pc.afterBorderAndPadding;
    
        if (pc.container.area_content_blockProgressionDimension == 0 && pc.container.area_blockProgressionDimension > 0)
        	pc.container.area_content_blockProgressionDimension = pc.container.area_blockProgressionDimension - pc.container.amountOfBordersAndPaddingInline();
    
        // Example: after border and padding 2000, container content bpd 500000 and block bpd
        // 100000 give an x offset of 402000 from the container's content x.
        offsetOfContentAreaFromReferenceAreaContentAreaX = pc.afterIndentToContentRect + pc.container.area_content_blockProgressionDimension 
    													   - pc.block.area_blockProgressionDimension;
                
        pc.block.area_content_x = pc.container.area_content_x + offsetOfContentAreaFromReferenceAreaContentAreaX;
        // Y is the reference area's content y lowered by the start indent and raised by the start
        // border and padding.
        pc.block.area_y = pc.controllingReferenceArea.area_content_y - pc.startIndentToContentRect + pc.startBorderAndPadding;
            
        pc.block.area_content_x -= pc.cumulativeBlockProgressionDimension;
        pc.block.area_content_x -= pc.block.area_resolvedSpaceBefore;
    
        if (pc.inlinePD.isAuto())
        {
            pc.block.area_content_inlineProgressionDimension = pc.controllingReferenceArea.area_content_inlineProgressionDimension - pc.startIndentToContentRect - pc.endIndentToContentRect;
            pc.block.area_inlineProgressionDimension = pc.block.area_content_inlineProgressionDimension + 
                                                          pc.startBorderAndPadding +
                                                          pc.endBorderAndPadding;
        }
        else
        {
            int requestedIPD = pc.inlinePD.getMps(pc.block);
            int padding = pc.block.amountOfBordersAndPaddingInline();
            requestedIPD = checkIPDNotBiggerThanRegion(pc, requestedIPD, padding);    

            pc.block.area_inlineProgressionDimension = requestedIPD;
            pc.block.area_inlineProgressionDimension += padding;
        }
    
        int offsetForOuterX = 0;
        int offsetForContentY = 0;
        
        // The after border and padding are on the outer x side and the start border and padding
        // are on the content y side, matching the axes this orientation uses.
        offsetForOuterX = -pc.afterBorderAndPadding;
        offsetForContentY = -pc.startBorderAndPadding;
    
        pc.block.area_x = pc.block.area_content_x + offsetForOuterX;
        pc.block.area_content_y = pc.block.area_y + offsetForContentY;
    
        pc.block.area_content_inlineProgressionDimension = 
            pc.block.area_inlineProgressionDimension -
            pc.startBorderAndPadding - 
            pc.endBorderAndPadding;
    }    
}
