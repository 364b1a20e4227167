/*
 * Base for page regions. Holds the region's top-level blocks in insertion order and keeps a
 * running estimate of their depth to guess when the region is full. Computes the content rectangle
 * inside borders and padding, and after layout applies display-align and lets each block finish
 * its own layout. Footnote methods are no-op or empty-result defaults so callers can treat every
 * region alike; BodyRegion overrides them. Borders, backgrounds, PDF writing and visiting are
 * handed to helpers from the rendering context or the block list.
 */
package xslfo.regions;

import java.util.Iterator;

import system.IDisposable;
import system.Trace;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFRegionWriter;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFootnote;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;
import xslfo.utils.AttributeValidator;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;

public class FORegion extends ObjectWithAttributes
  implements
   AnObjectWithBorders,
   AReferenceArea,
   IDisposable,
   IPDFWritable,
   IVisitable
{
    /**
     * Sum of the estimates for blocks counted by addBlock; isProbablyFull and
     * setEstimatedDepthInBodyRegion divide it by the column count.
     */
    private int _estimatedDepthSoFar;
    /**
     * Estimate of the most recent incomplete block added, subtracted again by remove.
     */
    private int _estimatedDepthOfLastIncompleteBlock;
    private int _type;
    private GenericList _topLevelBlocks = new GenericList();
    private String _name;
    private LogicalPage _logicalPage;
    /**
     * Set only through setExists; reported by exists() and toString.
     */
    private boolean _exists = false;
    public FORegion(RenderingContext rc, LogicalPage page, String name, int type)
    {
        super(rc);
        _name = name;
        _logicalPage = page;
        _type = type;
        // The region's parent is the page's reference area, placing the region in that object
        // tree.
        setParent(page.getReferenceArea());
    }
    /**
     * Leaves name, page and type unset; setLogicalPage must be called before addBlock, getDocument
     * or getLogicalPageNumber, which all go through the page.
     */
    public FORegion(RenderingContext rc)
    {
        super(rc);
    }

    public void setLogicalPage(LogicalPage page)
    {
        _logicalPage = page;
    }
    /**
     * Treats the region as full once its estimated depth per column exceeds 1.4 times the content
     * height, e.g. 3000 over 2 columns gives 1500 > 1400 for a 1000-high region. Limited regions
     * and zero columns always answer false.
     */
    public boolean isProbablyFull()
    {
        if (isLimited()) // limited regions are already laid out completely
            return false;
        
            int colCount = getColumnCount();
        if (colCount == 0)
            return false;

        float MULTIPLER = (float)1.4;
        int depthPerColumn = _estimatedDepthSoFar / colCount;
        if (depthPerColumn > (int)(MULTIPLER*area_content_blockProgressionDimension))
        {
            return true;
        }
        return false;
    }
    /**
     * Returns the estimated depth per column without changing any state, or 0 for limited regions
     * and zero columns; integer division drops the remainder, e.g. 1001 / 2 = 500.
     */
    public int setEstimatedDepthInBodyRegion()
    {
        if (isLimited())
            return 0; // limited regions are already laid out
        int colCount = getColumnCount();
        if (colCount == 0)
            return 0;
        int depthPerColumn = _estimatedDepthSoFar / colCount;
        return depthPerColumn;
    }
    public String getName()
    {
        return _name;
    }
    public int getType()
    {
        return _type;
    }
    /**
     * Shows the region's name, whether it is used, its origin and its size.
     */
    public String toString()
    {
        system.StringBuilder buff = new system.StringBuilder();        
        buff.append("region: "+_name +
            " used:"+_exists +
            " x:"+area_x +
            " y:"+area_y +
            " width:"+area_inlineProgressionDimension +
            " height:"+area_blockProgressionDimension);
        return buff.toString();
    }
    public boolean isLimited()
    {
        return false;
    }
    public PDFDocumentBase getDocument()
    {
        return _logicalPage.getDocument();
    }
    public int getLogicalPageNumber()
    {
        return _logicalPage.getLogicalPageNumber();
    }
    public void addTopLevelBlocks(GenericList blocks)
    {
        _topLevelBlocks.addAll(blocks);
    }
    public void addBlockNoDuplicates(FOBlock block)
    // used when footnotes overflow onto a second
    // page
    {
        // Checking first keeps a repeated block from being counted twice in the depth estimate.
        if (_topLevelBlocks.contains(block))
        {
            return;
        }
        addBlock(block);
    }
    public void addBlock(FOBlock block)
    {
        // Any block added marks the page as having areas placed.
        _logicalPage.setAreasPlacedFlag(true);
        _topLevelBlocks.add(block);

        block.setAttribute((short) 194, getName());

        // Absolutely positioned blocks are left out of the depth estimate unless they contain
        // children with page breaks.
        boolean includeInEstimate = false;
        if (!block.isAbsolutelyPositioned())
            includeInEstimate = true;
        else if (block.containsChildrenWithPageBreaks(false))
            includeInEstimate = true;

        if (includeInEstimate)
        {
            int estimate = block.getEstimatedDepth();
            _estimatedDepthSoFar += estimate;
            // Only the latest incomplete block's estimate is kept, replacing any earlier one.
            if (block.isIncomplete())
                _estimatedDepthOfLastIncompleteBlock = estimate;
        }
    }
    public void setName(String name)
    {
        _name = name;
    }
    public void setExists(boolean exists)
    {
        _exists = exists;
    }
    /**
     * True until the first block is added, whatever the region's position.
     */
    public boolean atTopOfPage()
    {
        return _topLevelBlocks.size() == 0;
    }
    public GenericList getTopLevelBlocks()
    {
        return _topLevelBlocks;
    }
    public boolean isReferenceArea()
    {
        return true;
    }
    public void dumpPosition()
    {
        Trace.WriteLine(
            "<" + getClass().getName() + " "
            + "id='"
            + getObjectNumber() + "/" + getObjectNumberOfParent()
            + "'"
            + " x='" + area_x + "'"
            + " y='" + area_y + "'"
            + ">");
        Trace.Indent();
        Iterator blockitr = _topLevelBlocks.iterator();
        while (blockitr.hasNext())
        {
            FOBlock block = (FOBlock)blockitr.next();
            block.dumpPosition();
        }
        Trace.Unindent();
        Trace.WriteLine("</" + getClass().getName() + ">");
    }
    public void rearrangeForSpanAll()
    {
            
    }
    /**
     * These footnote hooks do nothing here; BodyRegion overrides all four.
     */
    public void positionFootnotes()
    {            
    }
    public void positionFootnoteSeparatorRegion()
    {

    }    
    public void limitFootnotesToWhatIsOnPage()
    {
    }
    public void removeFootnote(FOFootnote fn)
    {
    }    
    /**
     * Base regions hold no footnotes, so the whole content height counts.
     */
    public int getBlockProgressionDimensionExcludingFootnotes()
    {
        return area_content_blockProgressionDimension;
    }
    public boolean isEmpty()
    {
        return _topLevelBlocks.size() == 0;
    }
    public boolean exists()
    {
        return _exists;
    }


    /**
     * Borders are built only when some border is set, while the background creator runs every
     * time; backgroundOnly is passed through to both.
     */
    public void getBorders(
        RenderingContext rc,
        SegmentListHolder append,
        GenericList putBackgroundImagesHere,
        boolean backgroundOnly
    )
    {
        if (_borders.hasAny())
        {
            BorderCreator cr = rc.getBorderCreator(
                this,
                this,
                traits,
                append
                );

            cr.createBorders(rc, this, backgroundOnly);
        }

        BackgroundCreator bc = rc.getBackgroundCreator(
            this,
            this,
            traits,
            append,
            putBackgroundImagesHere
            );

        bc.createBackground(rc, this, backgroundOnly);

    }
    public void calculateContentRectangle()
    // This sets a rectangle based on the size of the region
    // minus padding/borders.
    // All child offsets will be measured relative to this
    // rectangle.
    {
        // In right-to-left text the left edge is the inline end, so the end border and padding
        // offset content_x.
        if (!traits_rtl)
        {
            area_content_x = area_x + amountOfBorderAndPaddingStartEx();
        }
        else
        {
            area_content_x = area_x + amountOfBorderAndPaddingEndEx();
        }

        area_content_inlineProgressionDimension = area_inlineProgressionDimension
                - amountOfBordersAndPaddingInline();

        int borderBefore = getBorderWidthBefore();
        int paddingBefore = getPaddingBefore();
        int paddingAfter = getPaddingAfter();
        int borderAfter = getBorderWidthAfter();

        // y falls going down, so the content top is area_y minus the before border and padding,
        // e.g. 800 - 2 - 3 = 795; the content height loses all four amounts.
        area_content_y = area_y
          - borderBefore - paddingBefore;

        area_content_blockProgressionDimension = area_blockProgressionDimension
         - borderBefore
         - borderAfter
         - paddingBefore
         - paddingAfter;
     }
    /**
     * A single column spanning the full content width; allColumns makes no difference here.
     */
    public int getColumnWidth(boolean allColumns)
    {
        return area_content_inlineProgressionDimension;
    }
    public int getColumnCount()
    {
        return 1;
    }

    public LogicalPage getLogicalPage()
    {
        return _logicalPage;
    }
    /**
     * After this the region has no page and no blocks, so page-dependent calls such as getDocument
     * cannot be made on it.
     */
    public void Dispose()
    {
        clearParent();
        _logicalPage = null;
        _topLevelBlocks.clear();
    }
    public void performPostLayoutExpansionAndAlignment()
    // the region has been laid out. Now apply display-align
    // to the top-level blocks and let each block finish its own layout.
    {
        
        // An invalid display-align value ends the method early, which also skips the per-block
        // pass below.
        String align = get((short) 94).getString(this);
        if (!AttributeValidator.isValid(94, align))
            return;
      
        if ("after".equals(align)
        || "center".equals(align))
        {   
            int regionHeight = area_content_blockProgressionDimension; 
             
            GenericList blocks = getTopLevelBlocks();
            if (blocks.size()==0)
                return;
             
            FOBlock last = (FOBlock)blocks.last();
            
            // Gap between the last block's bottom and the content bottom, e.g. 200 - 100 = 100 for
            // a block ending at 200 in a region ending at 100; after moves every block down by
            // 100, and center moves them by 50 (integer half).
            int blockBottom = last.area_y - last.area_blockProgressionDimension;
            int regionBottom = area_content_y - area_content_blockProgressionDimension;
            
            int diff = blockBottom - regionBottom;
             
            if (diff > 0)
            {  
                if ("center".equals(align))
                    diff /= 2;
                GenericList tops = getTopLevelBlocks();                 
                Iterator blockitr = tops.iterator();        
                while (blockitr.hasNext())
                {
                    FOBlock block = (FOBlock)blockitr.next();  
                    // Moving down means a smaller y, hence the negative offset applied to each
                    // block and to its children.
                    block.offsetObject(0,-diff);
                    block.offsetChildren(0,-diff);
                }
            }
        }
                
        // iterate over the blocks:         
        Iterator blockitr = _topLevelBlocks.iterator();
        
        // Runs whether or not the blocks were shifted above.
        while (blockitr.hasNext())
        {
            FOBlock block = (FOBlock)blockitr.next();
            block.performPostLayoutExpansionAndAlignment(_r);
        }
    }

	/**
	 * Null-guarded, like remove and accept.
	 */
	public boolean alreadyHas(FOBlock block)
	{
		return _topLevelBlocks != null && _topLevelBlocks.contains(block);
	}
	public void remove(FOBlock block)
	{
		if (_topLevelBlocks != null)
		{
			_topLevelBlocks.Remove(block);
			
			_estimatedDepthSoFar -= _estimatedDepthOfLastIncompleteBlock;
		}
	}
    /**
     * Empty-result defaults; BodyRegion answers these from its footnote and separator regions.
     */
    public boolean hasFootnotes()
    {
        return false;
    }

    public int getHeightOfFootnotes()
    {
        return 0;
    }
    public int getHeightOfFootnoteSeparator()
    {
        return 0;
    }
    public int getCountOfFootnotes()
    {
        return 0;
    }
    public FootnoteRegion getFootnoteRegion()
    {
        return null;
    }
    public FootnoteSeparatorRegion getFootnoteSeparatorRegion()
    {
        return null;
    }
    public int getYPositionOfBottomOfLastContentBlock()
    // the lowest point occupied by the last of the top level
    // blocks, or the region's own y position if there are none
    {
        int bottomOfLastContentBlock = area_y;
        if (_topLevelBlocks != null)
        {
            if (_topLevelBlocks.size() > 0)
            {
                FOBlock last = (FOBlock)_topLevelBlocks.last();
                bottomOfLastContentBlock = last.area_y - last.area_blockProgressionDimension;
            }
        }
        return bottomOfLastContentBlock;
    }
    public void layoutFootnotes()
    {
    }
    public void layoutSeparator()
    {
    }
    /**
     * Each call returns a new PDFRegionWriter.
     */
    public IPDFWriter getWriter()
    {
        return new PDFRegionWriter();
    }
    public void accept(IVisitor visitor)
    {
		// Visiting is skipped when there are no blocks; otherwise the visitor is handed to the
		// block list.
		if (_topLevelBlocks == null || _topLevelBlocks.empty())
			return;
        _topLevelBlocks.accept(visitor);
    }

}
