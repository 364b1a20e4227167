/*
 * Span area that covers all columns. formatAndSplit lays the children out in one pass through
 * PositionAndSplitHelper within _remainingSpace and reports whether overflow blocks were produced.
 * recalcOwnBPDAfterLockCheck derives the area's block extent from its children, and the first and
 * last children serve as the largest first and last blocks.
 */
package xslfo.layout;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.ACompositeChild;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;

public class SpanReferenceArea_All extends SpanReferenceArea
{

    public SpanReferenceArea_All (RenderingContext rc)
    {
	super (rc);
	_all = true;
    }

    public boolean formatAndSplit (
	    final PositioningContext pc,
	    final FORegion region,
	    final int blockProgressionDimensionLimit,
	    final boolean discardOverflow, Spacing spacing,
	    GenericList overflowBlocks,
	    boolean rearrangeForSmallerHeight)
    {
	// The available extent comes from _remainingSpace, not from blockProgressionDimensionLimit.
	final int availableInBlockProgressionDimension = _remainingSpace;

	PositionAndSplitHelper.layoutFindingOverflow (null, overflowBlocks, pc.rc, region, this,
		_children,
		availableInBlockProgressionDimension, spacing);

	// True only when layout produced overflow blocks into a non-null list.
	return overflowBlocks != null && overflowBlocks.size () > 0;
    }

    /**
     * Sums the children's extents: a parallel child with extent 100, space-before 10 and
     * space-after 5 adds 115, while a perpendicular child with inline extent 200 adds 200.
     * Positioned children and children that are not FOBlock add nothing.
     */
    public void recalcOwnBPDAfterLockCheck (
	    final RenderingContext rc)
    {
	final int bpdBordersAndPadding = 0;
	area_blockProgressionDimension = bpdBordersAndPadding;
	final int minHeightFromFloats = 0;

	final Iterator childitr = _children.iterator ();
	while (childitr.hasNext ())
	{
	    final ACompositeChild child = (ACompositeChild) childitr.next ();
	    if (!child.isAbsolutelyPositioned () && child instanceof FOBlock)
	    {
		final FOBlock block = (FOBlock) child;
		if (OrientationHelper.areParallel (this, block))
		{
		    area_blockProgressionDimension += block.area_blockProgressionDimension
			    + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
		}
		else
		{
		    // perpendicular children contribute their inline extent
		    area_blockProgressionDimension += block.area_inlineProgressionDimension;
		}
	    }
	}
	// With a zero floor this only clamps a negative sum.
	area_blockProgressionDimension = Math.max (area_blockProgressionDimension,
		minHeightFromFloats);
	// A specified block-progression dimension may replace the summed value before the content
	// extent is derived.
	setBlockProgressionDimensionIfSpecified (rc);
	area_content_blockProgressionDimension = area_blockProgressionDimension
		- bpdBordersAndPadding;
    }

    /**
     * With a single column span, the first child is itself the largest first block.
     */
    public FOBlock getLargestFirstBlockAfterFormatting ()
    {
	return getFirstBlock ();
    }

    public FOBlock getLargestLastBlockAfterFormatting ()
    {
	return getLastBlock ();
    }
}
