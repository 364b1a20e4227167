/*
 * Resolves the vertical space between consecutive blocks during block stacking, with one mutable
 * Spacing per nesting level. For each block, update first decides in multi-column mode whether the
 * block counts as first in a reference area. It then resolves the block's space-before against the
 * space-after pending from the previous block and stores the block's own space-after for the next
 * call. spawnChild creates the state for a nested level, and the merge and absorb methods carry a
 * last child's pending space-after back up to the parent. All fields are shared across these
 * calls, so the call order decides every result.
 */
package xslfo.layout;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFlow;
import xslfo.interfaces.AReferenceArea;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SpaceSpecifier;

public class Spacing implements Cloneable {

    /**
     * Set true by spawnChild and recomputed by update in multi-column mode; with no previous block
     * it allows space-before to be dropped at the top of a reference area.
     */
    public boolean isFirstChildOfReferenceArea;

    /**
     * Output of space resolution: the space placed before the next block, never negative on the
     * first-child path.
     */
    public int resolvedSpace;

    /**
     * Nesting depth, one more than the parent's when created by spawnChild.
     */
    public int stackLevel;

    /**
     * Space-after of the last block seen, held until the next block's space-before is resolved
     * against it or until a parent merges it.
     */
    public int requestedSpaceAfter;

    public int requestedSpaceAfterPrecedence;

    public boolean requestedSpaceAfterForced;

    public boolean requestedSpaceAfterRetain; // true for retain, false for
    // discard possibilities

    public int spaceBeforeParent;

    /**
     * Set when a first child's space-before was discarded at the top of a reference area;
     * spawnChild copies it into a child only when this level is itself a first child.
     */
    public boolean childrenShouldHaveDisarding431;

    public boolean discarding431;

    public boolean multiColumn;

    /**
     * Field-by-field copy via Object.clone; every field is a primitive, so the copy shares no
     * state with the original.
     */
    public Object clone ()
    {
	Spacing clone = null;
	try
	{
	    clone = (Spacing) super.clone ();
	} catch (final CloneNotSupportedException cnse)
	{
	    // Cannot happen because the class implements Cloneable; it is wrapped only to satisfy the
	    // checked signature.
	    throw new RuntimeException (cnse);
	}
	return clone;
    }

    public void update (final FOBlock prev, final FOBlock next)
    {
	// In multi-column mode the flag is rebuilt for every block: true for the first block, or when
	// the span value differs from the previous block, so a span change behaves like the top of a
	// new area.
	if (multiColumn)
	{
	    isFirstChildOfReferenceArea = false;
	    if (prev == null)
	    {
		isFirstChildOfReferenceArea = true;
	    }
	    else if (spanValuesAreDifferent (prev, next))
	    {
		isFirstChildOfReferenceArea = true;
	    }
	}
	// Must run before updateSpaceAfterNext, because resolution reads the previous block's
	// requestedSpaceAfter, which the next call overwrites.
	updateSpaceBeforeNext (prev, next);
	updateSpaceAfterNext (next);
    }

    /*
     * given info about the next block, resolve with requestedSpaceAfter info.
     */
    public void updateSpaceBeforeNext (final FOBlock prev, final FOBlock next)
    {
	final SpaceSpecifier specifier = new SpaceSpecifier ();
	specifier.populateFromSpaceBefore (next);
	// First block at this level: no pending space-after to resolve against.
	if (prev == null)
	{
	    // first child
	    if (isFirstChildOfReferenceArea && next != null)
	    {
		// might be first child of a parent whose parent is a reference area
		ObjectWithAttributes nextParent = next.getParent ();
		if (nextParent != null)
		{
		    // A flow sits between a block and its region, so it is skipped to test the flow's
		    // parent.
		    if (nextParent instanceof FOFlow)
		    {
			nextParent = nextParent.getParent ();
		    }
		    if (nextParent instanceof AReferenceArea)
		    {
			// Discardable space at the top of a reference area is dropped, and the flag tells
			// children spawned next to keep discarding.
			if (specifier.discardAtTopOfReferenceArea ())
			{
			    resolvedSpace = 0;
			    childrenShouldHaveDisarding431 = true;
			    return;
			}
			childrenShouldHaveDisarding431 = false;
			discarding431 = false;
		    }
		    else if (discarding431)
		    {
			// Not directly under a reference area but an ancestor discarded: keep discarding while
			// this spec allows it, otherwise stop for good.
			if (specifier.discardAtTopOfReferenceArea ())
			{
			    resolvedSpace = 0;
			    return;
			}
			childrenShouldHaveDisarding431 = false;
			discarding431 = false;
		    }
		}
	    }

	    // Space already applied before the parent is subtracted: optimum 12 with spaceBeforeParent
	    // 8 gives 4, while optimum 5 gives -3, clamped to 0 below.
	    resolvedSpace = specifier.getRange ().getOptimum () - spaceBeforeParent;
	    if (resolvedSpace < 0)
	    {
		resolvedSpace = 0;
	    }
	}
	else
	{
	    // Later sibling: the previous block's space-after and this space-before compete.
	    resolve (specifier);
	}
    }

    private void updateSpaceAfterNext (final FOBlock next)
    {
	final SpaceSpecifier specifier = new SpaceSpecifier ();
	specifier.populateFromSpaceAfter (next);
	// Retain is the inverse of discard for the space-after that is stored.
	requestedSpaceAfterRetain = !specifier.discardAtTopOfReferenceArea ();
	requestedSpaceAfter = specifier.getRange ().getOptimum ();
	requestedSpaceAfterPrecedence = specifier.getPrecedenceValue ();
	requestedSpaceAfterForced = specifier.isForced ();
    }

    private void resolve (final SpaceSpecifier spaceBefore)
    {
	// Both forced: the spaces add. One forced: that one wins. Otherwise the higher precedence
	// wins, and on equal precedence the larger optimum wins; after 10 with before 6, both
	// precedence 1, gives 10.
	if (requestedSpaceAfterForced && spaceBefore.isForced ())
	{
	    resolvedSpace
		    = requestedSpaceAfter + spaceBefore.getRange ().getOptimum ();
	}
	else if (requestedSpaceAfterForced)
	{
	    resolvedSpace = requestedSpaceAfter;
	}
	else if (spaceBefore.isForced ())
	{
	    resolvedSpace = spaceBefore.getRange ().getOptimum ();
	}
	else if (requestedSpaceAfterPrecedence > spaceBefore.getPrecedenceValue ())
	{
	    resolvedSpace = requestedSpaceAfter;
	}
	else if (requestedSpaceAfterPrecedence < spaceBefore.getPrecedenceValue ())
	{
	    resolvedSpace = spaceBefore.getRange ().getOptimum ();
	}
	else
	{
	    // equal
	    int spaceBeforeMPS = spaceBefore.getRange ().getOptimum ();
	    // For the first child of a multi-column area, discardable parts are zeroed before the max;
	    // this also overwrites the stored requestedSpaceAfter.
	    if (multiColumn && isFirstChildOfReferenceArea)
	    {
		if (spaceBefore.discardAtTopOfReferenceArea ())
		{
		    spaceBeforeMPS = 0;
		}
		if (!requestedSpaceAfterRetain)
		{
		    requestedSpaceAfter = 0;
		}
	    }
	    resolvedSpace = Math.max (requestedSpaceAfter, spaceBeforeMPS);
	}
    }

    /**
     * The child starts as a first child, inherits the multi-column mode and takes the discard
     * flags only when this level is itself a first child.
     */
    public Spacing spawnChild (final FOBlock block)
    {
	final Spacing childSpacing = new Spacing ();
	childSpacing.isFirstChildOfReferenceArea = true;
	childSpacing.stackLevel = stackLevel + 1;
	childSpacing.multiColumn = multiColumn;
	if (isFirstChildOfReferenceArea)
	{
	    childSpacing.discarding431 = childrenShouldHaveDisarding431;
	    childSpacing.childrenShouldHaveDisarding431 = childrenShouldHaveDisarding431;
	}
	// Cleared so that later siblings spawned from this level do not inherit discarding.
	childrenShouldHaveDisarding431 = false;

	// A top fence stops the parent's space from reducing the child's own space-before; otherwise
	// the child's space-before is reduced by this level's resolved space.
	if (block != null && block.isFencedAtTop ())
	{
	    childSpacing.spaceBeforeParent = 0;
	}
	else
	{
	    childSpacing.spaceBeforeParent = resolvedSpace;
	}
	return childSpacing;
    }

    /**
     * Folds a last child's pending space-after into this level's. Both forced: the values add.
     * This level forced and the child not: no change. Otherwise a forced child wins, higher child
     * precedence replaces this level's, and equal precedence keeps the larger, so 5 and 8 at
     * precedence 2 give 8.
     */
    public void mergeSpaceAfterFromLastChild (final Spacing childSpacing)
    {
	if (requestedSpaceAfterForced && childSpacing.requestedSpaceAfterForced)
	{
	    requestedSpaceAfter += childSpacing.requestedSpaceAfter;
	}
	else if (!requestedSpaceAfterForced)
	{
	    // only look at child requests if we can't rise above them
	    // because we are not forced and they are
	    if (childSpacing.requestedSpaceAfterForced)
	    {
		requestedSpaceAfter = childSpacing.requestedSpaceAfter;
		requestedSpaceAfterForced = true;
	    }
	    else if (requestedSpaceAfterPrecedence
		    <= childSpacing.requestedSpaceAfterPrecedence)
	    {
		// only look at child requests with >= precedence
		if (requestedSpaceAfterPrecedence < childSpacing.requestedSpaceAfterPrecedence)
		{
		    // child request was greater precedence so use it
		    requestedSpaceAfter = childSpacing.requestedSpaceAfter;
		    requestedSpaceAfterPrecedence = childSpacing.requestedSpaceAfterPrecedence;
		}
		else
		{
		    // had equal precedence so use larger request
		    requestedSpaceAfter = Math.max (requestedSpaceAfter,
			    childSpacing.requestedSpaceAfter);
		}
	    }
	}
    }

    public void absorbSpaceAfterFromLastChild (final RenderingContext rc,
	    final Spacing childSpacing, final FOBlock block)
    {
	// Only a positive child request needs any handling.
	if (childSpacing.requestedSpaceAfter > 0)
	{
	    // Unfenced: the space keeps propagating upward. Fenced at the bottom: it is applied inside
	    // the block, on its last child, and cleared on the child so it is not counted again.
	    if (block == null || !block.isFencedAtBottom ())
	    {
		mergeSpaceAfterFromLastChild (childSpacing);
	    }
	    else
	    {
		boolean apply = true;
		// Inside a reference area, discard-type space-after is not applied, but it is still
		// cleared.
		if (block instanceof AReferenceArea)
		{
		    if (!childSpacing.requestedSpaceAfterRetain)
		    {
			apply = false;
		    }
		}
		if (apply)
		{
		    block.setSpaceAfterOnLastChild (rc,
			    childSpacing.requestedSpaceAfter);
		}
		childSpacing.requestedSpaceAfter = 0;
	    }
	}
    }

    /**
     * Two-child variant: only the larger request is used, and ties go to the second child, so 5
     * and 5 picks childSpacing2 and block2.
     */
    public void absorbSpaceAfterFromLastChild (final RenderingContext rc,
	    final Spacing childSpacing1, final Spacing childSpacing2,
	    final FOBlock block1, final FOBlock block2)
    {
	if (childSpacing1.requestedSpaceAfter > 0
		|| childSpacing2.requestedSpaceAfter > 0)
	{
	    Spacing maxSpacing = null;
	    FOBlock maxBlock = null;
	    if (childSpacing1.requestedSpaceAfter > childSpacing2.requestedSpaceAfter)
	    {
		maxSpacing = childSpacing1;
		maxBlock = block1;
	    }
	    else
	    {
		maxSpacing = childSpacing2;
		maxBlock = block2;
	    }

	    if (maxBlock == null || !maxBlock.isFencedAtBottom ())
	    {
		mergeSpaceAfterFromLastChild (maxSpacing);
	    }
	    else
	    {
		maxBlock.setSpaceAfterOnLastChild (rc,
			maxSpacing.requestedSpaceAfter);
		maxSpacing.requestedSpaceAfter = 0;
	    }
	}
    }

    /**
     * Returns false when either block is null; otherwise the two span strings are compared by
     * equals.
     */
    private boolean spanValuesAreDifferent (final FOBlock prevBlock,
	    final FOBlock block)
    {
	boolean diffrnt = false;
	if (prevBlock != null && block != null)
	{
	    // 147 is the span property
	    final String span1 = prevBlock.get ((short) 147).getString (
		    prevBlock);
	    final String span2 = block.get ((short) 147).getString (block);
	    if (!span1.equals (span2))
	    {
		diffrnt = true;
	    }
	}
	return diffrnt;
    }

    /**
     * Overload comparing span areas by their all-columns mode; returns false if either is null.
     */
    private boolean spanValuesAreDifferent (
	    final SpanReferenceArea prevBlock, final SpanReferenceArea block)
    {
	boolean diffrnt = false;
	if (prevBlock != null && block != null)
	{
	    diffrnt = prevBlock.isAllColumns () != block.isAllColumns ();
	}
	return diffrnt;
    }

}
