/*
 * Collects a run of consecutive blocks that share one span mode, either all columns or not, as a
 * reference area. loadFrom takes blocks from the front of a candidate list while their span mode
 * matches _all. It stops at a span change, at a page break or when splitting leaves overflow;
 * absolutely positioned blocks are accepted regardless of span. absorb splits a candidate at page
 * breaks and column breaks, so _children holds pieces marked to start new columns. Subclasses lay
 * the children out in formatAndSplit, using _remainingSpace set beforehand.
 */
package xslfo.layout;

import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.AReferenceArea;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.visitors.ContainsChildrenWithColumnBreaksVisitor;

public abstract class SpanReferenceArea extends FOBlock implements
	AReferenceArea
{

    /**
     * Ordered accepted blocks; the first and last entries serve getFirstBlock and getLastBlock.
     */
    protected GenericList _children = new GenericList ();

    /**
     * Span mode shared by all non-positioned children; set by the subclass constructor.
     */
    protected boolean _all;

    /**
     * Extent available for layout, set through setRemainingSpace before formatAndSplit.
     */
    protected int _remainingSpace;

    public SpanReferenceArea (final RenderingContext rc)
    {
	super (rc);
    }

    public void reverseColumnsforRTL (final RenderingContext rc, final FORegion region)
    {
    }

    /**
     * Logs the span mode, the child count, and each child's area_y next to this area's own.
     */
    public void dump ()
    {
	String tmp = "all";
	if (!_all)
	    tmp = "none";
	Logger.getLogger ().info (
		"DUMP: sra:" + tmp + " count=" + _children.size ());
	Iterator blockitr = _children.iterator ();
	while (blockitr.hasNext ())
	{
	    FOBlock block = (FOBlock) blockitr.next ();
	    Logger.getLogger ().info (
		    "sra.area_y " + area_y + " block.area_y " + block.area_y);
	}
    }

    public boolean isAllColumns ()
    {
	return _all;
    }

    /**
     * Returns null when no blocks were absorbed.
     */
    public FOBlock getFirstBlock ()
    {
	if (_children.size () > 0)
	{
	    return (FOBlock) _children.first ();
	}
	return null;
    }

    public FOBlock getLastBlock ()
    {
	if (_children.size () > 0)
	{
	    return (FOBlock) _children.last ();
	}
	return null;
    }

    public abstract FOBlock getLargestFirstBlockAfterFormatting ();

    public abstract FOBlock getLargestLastBlockAfterFormatting ();

    public void setRemainingSpace (final int rem)
    {
	_remainingSpace = rem;
    }

    public boolean rearrange ()
    {
	return false;
    }

    public abstract boolean formatAndSplit (PositioningContext pc,
	    FORegion region, int blockProgressionDimensionLimit,
	    boolean discardOverflow, Spacing spacing,
	    GenericList overflowBlocks, boolean rearrangeForSmallerHeight);

    /**
     * Consumes the candidates from the front. Returns true when loading stopped for a page break
     * or for overflow pushed back into the list, and false when the list runs out or a span change
     * ends the run without a page-break-after.
     */
    public boolean loadFrom (final GenericList candidates)
    {
	while (candidates.size () > 0)
	{
	    final FOBlock candidate = (FOBlock) candidates.first ();

	    final boolean positionedByUser = candidate.isAbsolutelyPositioned ();
	    if (positionedByUser)
	    // absolute and fixed positioning handled elsewhere
	    {
		// Positioned blocks join regardless of span and never stop loading.
		push_back ((FOBlock) candidates.RemoveFirst ());
		continue;
	    }
	    final boolean blockAll = candidate.isSpanAll ();
	    // An unhandled page-break-before leaves the candidate in the list for the next page,
	    // unless _r reports it already acted on.
	    if (candidate.getPageBreakBefore () != 0
		    && !_r.alreadyActedOnThisPageBreak (candidate))
	    {
		return true;
	    }
	    else
	    {
		if (_all == blockAll)
		{
		    final FOBlock overflowAfterBreak = absorb ((FOBlock) candidates.RemoveFirst ());
		    if (overflowAfterBreak != null)
		    {
			// Overflow goes back to the front so the next area or page begins with it.
			candidates.push_front (overflowAfterBreak);
			return true;
		    }
		    if (candidate.getPageBreakAfter ())
		    {
			return true;
		    }
		}

		else
		{
		    // Span mismatch: the candidate stays in the list to start a new span area.
		    if (candidate.getPageBreakAfter ())
		    {
			return true;
		    }
		    break;
		}
	    }
	}
	return false;
    }

    private void push_back (final FOBlock block)
    {
	if (block != null)
	{
	    _children.push_back (block);
	}
    }

    /**
     * If the candidate holds page breaks, getArea with no height limit splits off a head, and the
     * whole candidate is returned as overflow. The accepted part is then split repeatedly at
     * column breaks, pushing each head, until none remain or getArea returns null.
     */
    private FOBlock absorb (final FOBlock candidate)
    {
	FOBlock partWeAccept = candidate;
	FOBlock overflow = null;

	if (candidate.containsChildrenWithPageBreaks (true))
	{
	    final GetAreaContext childContext = new GetAreaContext ();
	    // An unlimited mps means only breaks, not height, cause a split.
	    childContext.mps = Integer.MAX_VALUE;
	    childContext.atTopOfPage = true;
	    childContext.rc = _r;
	    childContext.multiColumn = true;

	    final FOBlock head = candidate.getArea (childContext);
	    if (head == null)
	    {
		// Nothing fits before the break, so nothing is accepted and the whole candidate is
		// returned.
		partWeAccept = null;
		overflow = candidate;
	    }
	    else
	    {
		partWeAccept = head;
		overflow = candidate;
	    }

	}

	if (partWeAccept == null)
	{
	    return overflow;
	}

	while (true)
	{
	    final ContainsChildrenWithColumnBreaksVisitor vis = new ContainsChildrenWithColumnBreaksVisitor ();
	    partWeAccept.accept (vis);
	    if (!vis.getResult ())
	    {
		push_back (partWeAccept);
		return overflow;
	    }
	    else
	    {
		final GetAreaContext childContext = new GetAreaContext ();
		childContext.mps = Integer.MAX_VALUE;
		childContext.atTopOfPage = true;
		childContext.rc = _r;
		childContext.multiColumn = true;

		// Read before getArea, which splits off the head and leaves the rest in partWeAccept, so
		// the head keeps the original column-start mark.
		final boolean wasAlreadyStartingNewColumn = partWeAccept.startsNewColumn ();

		final FOBlock head = partWeAccept.getArea (childContext);
		if (head == null)
		{
		    break;
		}
		else
		{
		    if (wasAlreadyStartingNewColumn)
		    {
			head.setStartsNewColumn (true);
		    }
		    push_back (head);
		    // TODO IMPORTANT will be problematic if you have a parent
		    // who goes over two columns
		    if (!partWeAccept.isEmpty ())
		    {
			partWeAccept.setStartsNewColumn (true);
		    }
		}
	    }
	}
	// Reached when column breaks remain but getArea gives no head; the remainder is still kept.
	push_back (partWeAccept);
	return overflow;
    }

    public void performPostLayoutExpansionAndAlignment (final RenderingContext rc)
    {
    }

    protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit ()
    {
	return null;
    }

    /**
     * Reassigns the parent of every child, absolutely positioned ones included.
     */
    public void setParents (final ObjectWithAttributes parent)
    {
	final Iterator owaitr = _children.iterator ();
	while (owaitr.hasNext ())
	{
	    final ObjectWithAttributes owa = (ObjectWithAttributes) owaitr.next ();
	    owa.setParent (parent);
	}
    }

    public GenericList getBlocks ()
    {
	return _children;
    }

    /**
     * Overwrites the last child's resolved space-after; does nothing when there are no children.
     */
    public void setSpaceAfterOnLastChild (final RenderingContext rc,
	    final int requestedSpaceAfter)
    {
	if (_children != null && _children.size () > 0)
	{
	    final FOBlock last = (FOBlock) _children.last ();
	    last.area_resolvedSpaceAfter = requestedSpaceAfter;
	}
    }
}
