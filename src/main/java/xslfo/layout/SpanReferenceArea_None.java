/*
 * Spreads a span's child blocks over the columns of a multi-column region and reports the blocks
 * that did not fit. formatAndSplit takes the children in order and fills one column at a time. It
 * honours column breaks, splits blocks that cross the bottom of a column, and hands runs of
 * keep-with-next blocks back to the queue; whatever is left over is appended to overflowBlocks.
 * When everything fits and the caller allows it, rearrangeExistingBlocks spreads the placed blocks
 * out again so the columns have more even heights. Each placed block stores its column number in
 * _children, and the other public methods read that number back, so they rely on formatAndSplit
 * having run first.
 */
package xslfo.layout;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.AnObjectWhichDoesNotCreateAreas;
import xslfo.regions.FORegion;
import xslfo.regions.MultiColumnRegion;
import xslfo.regions.SubRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.KWNResult;
import xslfo.utils.OrientationHelper;
import xslfo.utils.RangeSpecifier;
import xslfo.utils.SpaceSpecifier;
import xslfo.visitors.ContainsChildrenWithColumnBreaksVisitor;

/**
 * Layout state lives in _children, where each block carries its column number, and in _colCount.
 * formatAndSplit rewrites both on every call.
 */
public class SpanReferenceArea_None extends xslfo.layout.SpanReferenceArea implements AnObjectWhichDoesNotCreateAreas  {
	/**
	 * Column count of the region last passed to formatAndSplit. It is zero until the first call,
	 * so the later queries see no columns before then.
	 */
	private int _colCount;
	public SpanReferenceArea_None(RenderingContext rc) 
    {
		super(rc);
	}

	/**
	 * Position the block and calculate how much block-progression-
	 *  dimension it uses
	 */
	private int positionBlockAndCalcHeight(PositioningContext pc, SubRegion sr, FOBlock block, int orientation) 
    {
		// Blocks with orientation 180 or 270 are laid out twice, and their own BPD is recomputed
		// after each pass. Other orientations get a single pass.
		int iterations = 1;
		if ((block.traits_orientation == 180) ||
			(block.traits_orientation == 270)) 
        {
			iterations = 2; // two passes for orientations 180 and 270
		}
		for (int i = 0; i < iterations; i++) 
        {
			// Integer.MAX_VALUE means no BPD cap here. Whether the block fits in the column is
			// decided by the caller from the returned height.
			block.positionChildBlocks(pc, sr, Integer.MAX_VALUE, block.discardOverflow(pc.rc), new Spacing());
			if (iterations == 2) 
            {
				block.recalcOwnBPD(pc.rc);
				// If recalcOwnBPD left the content BPD at zero while the outer BPD is positive,
				// the content BPD is derived from it: an outer 100 with 12 of borders and padding
				// gives 88.
				if (	(block.area_content_blockProgressionDimension == 0 )
						&& (block.area_blockProgressionDimension > 0)) 
                {
					block.area_content_blockProgressionDimension = (
							block.area_blockProgressionDimension -
							block.amountOfBlockPDBordersAndPadding());
				}
			}
		}
		int blockProgressionDimensionOfBlock = 0;

		// When the block's orientation is parallel to the region's, its BPD is the height it uses
		// in the column. Otherwise the block is turned relative to the column, so its IPD is what
		// the column consumes, taken after recomputing its dimensions.
		if (OrientationHelper.areParallel(orientation, block.traits_orientation)) {
			blockProgressionDimensionOfBlock = block.area_blockProgressionDimension;
		} else {
			block.recalcOwnBPD(pc.rc);
			blockProgressionDimensionOfBlock = block.area_inlineProgressionDimension;
		}
		return blockProgressionDimensionOfBlock;
	}

	/**
	 * Hands the keep-with-next blocks at the end of column fromColNo back to the front of
	 * candidates, so they are retried together with the block that follows them. An empty column
	 * counts as all-keeping but has nothing to move.
	 */
	private void returnKwnBlocksInColumToCandidates(GenericList candidates, GenericList[] aBlocksInColumn, FOBlock[] previousBlockInColumn, int fromColNo) 
    {
		boolean allHave = true;
		Iterator testeeitr = aBlocksInColumn[fromColNo].iterator();
		while (testeeitr.hasNext())
        {
			FOBlock testee = (FOBlock) testeeitr.next(); 
			KWNResult keep = testee.getKeepWithNext();
			if ( !keep.column && !keep.page ) 
            {
				allHave = false;
				break;
			}
		}
		// Every block in the column keeps with next, by column or by page. The whole column is
		// returned only when the containing region already holds top-level blocks; otherwise it
		// stays where it is and is not emptied.
		if ( allHave) 
        {
			boolean partialPage = false;
			FORegion containingRegion = getContainingRegion();
			if (containingRegion != null) 
            {
				GenericList  tops = containingRegion.getTopLevelBlocks();
				if ((tops != null) && !tops.empty()) 
                {
					partialPage = true;
				}
			}
			if (partialPage) 
            {
				// Popping from the end and pushing to the front keeps the original order: a column
				// [A, B] turns candidates [C] into [A, B, C].
				while (aBlocksInColumn[fromColNo].size() > 0) 
                {
					FOBlock last = (FOBlock) (aBlocksInColumn[fromColNo].last());
					candidates.push_front(last);
					aBlocksInColumn[fromColNo].RemoveLast();
				}			
			}
		}
		if ( ! allHave) 
        {
			// Blocks are popped from the end until one without a keep is found. That block stays
			// and becomes the column's previous block for spacing.
			while (aBlocksInColumn[fromColNo].size() > 0) 
            {
				FOBlock last = (FOBlock) (aBlocksInColumn[fromColNo].last());				
				KWNResult keep = last.getKeepWithNext();
				if ( !keep.column && !keep.page ) 
                {
					previousBlockInColumn[fromColNo] = last;
					break;
				}
				else 
                {
					candidates.push_front(last);
					aBlocksInColumn[fromColNo].RemoveLast();
				}
			}
		}
	}
	
	/**
	 * Lays the unpinned blocks into columns greedily, each column limited to colHeight, and
	 * returns one list per column. previousBlockInColumn and cumulativeBlockProgressionDimension
	 * are updated in place, and the caller relies on this.
	 */
	private GenericList[] rearrange(RenderingContext rc, GenericList unpinned, 
			FOBlock[] previousBlockInColumn, int colHeight, int startY,
			int[] cumulativeBlockProgressionDimension) 
    {
		int ncols = previousBlockInColumn.length;
		
		GenericList[]	positionedAfterRearrange = new GenericList[ncols];
		for (int i = 0; i < ncols; i++) {
			positionedAfterRearrange[i] = new GenericList();
		}
		Spacing spacing = new Spacing(); // one level only
		spacing.isFirstChildOfReferenceArea = true;
		spacing.stackLevel = 1;
		spacing.multiColumn = true;
		int colno = 0;
		int available = colHeight;
		Iterator blockitr = unpinned.iterator();
		while(blockitr.hasNext()) 
        {
			FOBlock block = (FOBlock) blockitr.next();
			spacing.update(previousBlockInColumn[colno], block);
			int combinedGap = spacing.resolvedSpace;
			block.area_resolvedSpaceBefore = combinedGap;
			// A block fits when its space-before plus its BPD is within what is left. In the last
			// column it is always accepted, so the final column takes every remaining block.
			if ((available >= block.area_resolvedSpaceBefore + block.getBlockProgressionDimension()) ||
					(colno + 1 == ncols)) {
				// fits
				positionedAfterRearrange[colno].add(block);
				if (! block.isAbsolutelyPositioned() )
                {
					// area_y counts downward from startY. With startY 1000, a cumulative height of
					// 300 and a space-before of 12, area_y is 1000 - 300 - 12 = 688.
					block.area_y = startY - cumulativeBlockProgressionDimension[colno] - block.area_resolvedSpaceBefore;
					int total = block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter; 
					cumulativeBlockProgressionDimension[colno] += total;
					available -= total;
					previousBlockInColumn[colno] = block;
				}
			} else {
				boolean atTop = (positionedAfterRearrange[colno].size() == 0);
				// split
				GetAreaContext childContext = new GetAreaContext();
				// The split is offered only the space left in this column, and the
				// inColumnRearrange flag is set on the context for this call.
				childContext.mps =  available; 
				childContext.atTopOfPage = (cumulativeBlockProgressionDimension[colno] == 0);
				childContext.rc = rc;
				childContext.multiColumn = true;
				childContext.inColumnRearrange = true;
				// getArea returns the head that fits, or null. The block then stands for the
				// remainder, so its BPD is recomputed.
				FOBlock head = block.getArea(childContext);
				block.recalcOwnBPD(rc);
				if (head != null)
                {
					head.recalcOwnBPD(rc);
					if (! head.isAbsolutelyPositioned() ) 
                    {

						head.area_y = startY - cumulativeBlockProgressionDimension[colno] - head.area_resolvedSpaceBefore;
						int total = head.area_blockProgressionDimension + head.area_resolvedSpaceBefore + head.area_resolvedSpaceAfter;
						cumulativeBlockProgressionDimension[colno] += total;
						previousBlockInColumn[colno] = head;
					}
					positionedAfterRearrange[colno].add(head);
				}
				// The remainder opens the next column, and its space-before is resolved again
				// against that column's previous block.
				colno++;
				spacing.update(previousBlockInColumn[colno], block);
				combinedGap = spacing.resolvedSpace;
				block.area_resolvedSpaceBefore = combinedGap;
				// now we handle the main part of the split block
				positionedAfterRearrange[colno].add(block);
				if (! block.isAbsolutelyPositioned() ) 
                {
					previousBlockInColumn[colno] = block;

					block.area_y = startY - cumulativeBlockProgressionDimension[colno] - block.area_resolvedSpaceBefore;
					int total = block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
					cumulativeBlockProgressionDimension[colno] += total;
					// available goes back to the full colHeight for the new column, then the
					// remainder's total height is taken off.
					available = colHeight;
					available -= total;
				}
			}
		}
		return positionedAfterRearrange;
	}
	
	/**
	 * Rebalances blocks that are already placed so the columns come out at similar heights. Every
	 * block is pulled out, in column order, into unpinned, and its BPD and both spaces are added
	 * to a total. The first target height is that total divided by the column count, e.g. 900 over
	 * 3 columns gives 300.
	 */
	private void rearrangeExistingBlocks(PositioningContext pc, MultiColumnRegion region, 
			GenericList[] aBlocksInColumn, int[] cumulativeBlockProgressionDimension) 
    {
		int ncols = aBlocksInColumn.length;
		GenericList unpinned = new GenericList();
		int totalHeightToRealloc = 0;
		int colno = 0;
		for (int i = 0; i < aBlocksInColumn.length; i++)
        {
			GenericList list = aBlocksInColumn[i];
			Iterator blockitr = list.iterator();
			while(blockitr.hasNext()) 
            {
				FOBlock block = (FOBlock) blockitr.next();
				totalHeightToRealloc += block.getBlockProgressionDimension();
				totalHeightToRealloc += block.area_resolvedSpaceBefore;
				totalHeightToRealloc += block.area_resolvedSpaceAfter;
				unpinned.add(block);
			}		
			colno++;
		}
		
		// The column lists and heights are cleared here. Blocks are added back to aBlocksInColumn
		// only in the final positioning loop.
		for (colno = 0; colno < ncols; colno++) 
        {
			GenericList blocksInThisColumn = aBlocksInColumn[colno];
			blocksInThisColumn.clear();
			cumulativeBlockProgressionDimension[colno] = 0;
		}
		FOBlock[]	previousBlockInColumn = new FOBlock[aBlocksInColumn.length];
		int colHeight = (totalHeightToRealloc/ncols);
		
		int available = colHeight;
		colno = 0;
		boolean retry = true;
		int baseAvailable = colHeight; // save
		float factor = 1F;
		int startY = area_y;
		GenericList[] positionedAfterRearrange = null;
		int attempts = 0;
        // The user agent sets the number of attempts, and at least one attempt is always made.
        final int maxIterations = Math.max(1, pc.rc.getUserAgent().MaxSpanRearrangeIterations);
		while ( retry && attempts < maxIterations) 
        {
			attempts++;
			// Snapshots of both arrays let a failed attempt be undone before the next, taller try.
			FOBlock[]	previousBlockInColumnCopy = new FOBlock[previousBlockInColumn.length];
			System.arraycopy(previousBlockInColumn, 0, previousBlockInColumnCopy, 0, previousBlockInColumn.length);
			int[] cumulativeBlockProgressionDimensionCopy = new int[cumulativeBlockProgressionDimension.length];
			System.arraycopy(cumulativeBlockProgressionDimension, 0, cumulativeBlockProgressionDimensionCopy, 0, cumulativeBlockProgressionDimension.length);
			// factor rises by 0.2 after each failed attempt. With colHeight 300, factor 1.2 allows
			// (int)(1.2 * 300) = 360 per column.
			int useAsAvailable = (int) (factor * available);
			positionedAfterRearrange = rearrange(pc.rc, unpinned, previousBlockInColumn, useAsAvailable, startY, cumulativeBlockProgressionDimension);
			// An attempt is accepted when no column is taller than the one to its left. Heights
			// 300, 280, 0 pass; heights 200, 310 force a retry.
			boolean firstColIsHighest = true;
			for (colno = 1; colno < ncols; colno++) 
            {
				if (cumulativeBlockProgressionDimension[colno] > cumulativeBlockProgressionDimension[colno - 1]) 
                {
					firstColIsHighest = false;
					break;
				}
			}
			retry = (!firstColIsHighest) && (attempts < maxIterations);
			if (retry )
            {
				
				factor += 0.2F;
				// Once factor goes past 1.8 the current layout is kept. Scanning from the right,
				// any empty column followed by a filled one takes over that column's content, so
				// heights [0, 250] become [250, 0].
				if (factor > 1.8){
					// It didn't work, just force it
					retry = false;
					for (int i = ncols - 1; i > 0; i--) {
						if ((cumulativeBlockProgressionDimension[i] > 0) && 
								(cumulativeBlockProgressionDimension[i-1] == 0)) {
							cumulativeBlockProgressionDimension[i-1] = cumulativeBlockProgressionDimension[i];
							cumulativeBlockProgressionDimension[i] = 0;
							positionedAfterRearrange[i-1] = positionedAfterRearrange[i];
							positionedAfterRearrange[i] = new GenericList();
						}
					}
				} else {
					// Undo step: both arrays are restored and the blocks are collected back into
					// unpinned in column order. Each block's BPD is recomputed first, since
					// rearrange may have split some of them.
					System.arraycopy(previousBlockInColumnCopy, 0, previousBlockInColumn, 0, previousBlockInColumn.length);
					System.arraycopy(cumulativeBlockProgressionDimensionCopy, 0, cumulativeBlockProgressionDimension, 0, cumulativeBlockProgressionDimension.length);
					unpinned.clear();
					for (int i = 0; i < ncols; i++) {
						Iterator blockitr3 = positionedAfterRearrange[i].iterator();
						while(blockitr3.hasNext()) {
							FOBlock block = (FOBlock) blockitr3.next();
							unpinned.add(block);
							block.recalcOwnBPD(pc.rc);
						}
						positionedAfterRearrange[i].clear();
					}
				}
			}		
		}
		// The final pass positions each column's blocks for real against that column's sub-region.
		// It resolves spacing between neighbours, lays out their children, and rebuilds
		// aBlocksInColumn and the column heights.
		for (colno = 0; colno < ncols; colno++) {
			if (positionedAfterRearrange[colno].size() > 0) 
            {
				Spacing spacing = new Spacing();
				spacing.multiColumn = true;
                FOBlock prev = null;
                if (prev != null) {
                    spacing.update(null, prev);
                }
                FOBlock firstInColToReposition = (FOBlock) positionedAfterRearrange[colno].first();
                cumulativeBlockProgressionDimension[colno] = 0;
                if (prev != null) {
                        cumulativeBlockProgressionDimension[colno] = startY - (prev.area_y - prev.area_blockProgressionDimension);
                }
                int blockCount = positionedAfterRearrange[colno].size();
                int counter = 0;
				Iterator blockitr = positionedAfterRearrange[colno].iterator();
				while(blockitr.hasNext()) 
				{
					FOBlock block = (FOBlock) blockitr.next();
					SubRegion sr = region.getColumnRegion(pc.rc, region, colno, false);
					spacing.update(prev, block);
					block.area_resolvedSpaceBefore = spacing.resolvedSpace;
					SingleColumnRegionLayoutManager.positionChildBlock(pc, region.traits_orientation, sr, this, block, cumulativeBlockProgressionDimension[colno], 1);
					Spacing childSpacing = spacing.spawnChild(block);
					block.positionChildBlocks(pc, sr, block.blockProgressionDimensionLimit(), block.discardOverflow(pc.rc), childSpacing);
					spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, block);
					counter++;
					// For the last block in a column, a positive requested space-after is kept as
					// its resolved space-after when it is forced, retained or has a positive
					// precedence.
					if ((counter == blockCount) && (spacing.requestedSpaceAfter > 0) &&
	     					(spacing.requestedSpaceAfterForced  || 
	    							spacing.requestedSpaceAfterRetain ||
	    							(spacing.requestedSpaceAfterPrecedence > 0))) {
	    				block.area_resolvedSpaceAfter = spacing.requestedSpaceAfter; 
	    			}
					cumulativeBlockProgressionDimension[colno] += block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
					aBlocksInColumn[colno].add(block);
					prev = block;
				}		
			}
		}
		
		// Every column is then given the tallest column's height, so the caller sees the bottom of
		// the span: 300, 280, 120 all become 300.
		int lowestSpanAll = 0;
		for (colno = 0; colno < ncols; colno++) 
        {
			lowestSpanAll = Math.max(lowestSpanAll, cumulativeBlockProgressionDimension[colno]);
		}
		for (colno = 0; colno < ncols; colno++) 
        {
			cumulativeBlockProgressionDimension[colno] = lowestSpanAll;
		}
	}
	
	/**
	 * Places the children into columns and returns true when some did not fit. Those blocks are
	 * appended to overflowBlocks, and the placed ones are left in _children with their column set.
	 * With no children it returns false and touches nothing. The region is cast to
	 * MultiColumnRegion.
	 */
	public boolean formatAndSplit(PositioningContext pc, FORegion region, 
			int bpdLimit, boolean discard, Spacing spacing,
			GenericList overflowBlocks, boolean rearrangeForSmallerHeight) 
    {
		if (_children.size() == 0) 
        {
			return false;
		}
		
		RenderingContext rc   = pc.rc;
		int orientation = region.traits_orientation;
		// Every column is held to the same limit, _remainingSpace, measured from the top of the
		// span.
		int availableInBlockProgressionDimension = _remainingSpace;
		boolean overflowed = false;
		// The children become a working queue. candidates.first() is always the next block, and it
		// is removed only once it is placed whole.
		GenericList candidates = new GenericList(_children);
		_children.clear();
		int combinedGap = 0;
		_colCount = region.getColumnCount();
		int colno = 0;
		int[] cumulativeBlockProgressionDimension = new int[_colCount];
		FOBlock[] previousBlockInColumn = new FOBlock[_colCount];
		GenericList[] aBlocksInColumn = new GenericList[_colCount];
		for (int i = 0; i < _colCount; i++) {
			aBlocksInColumn[i] = new GenericList();
		}
		
		spacing.multiColumn = true;
		MultiColumnRegion mregion = (MultiColumnRegion) region;
		// Holds the original block numbers whose column break has already been taken, so later
		// parts of a split block do not break again.
		GenericList usedColumnBreaks = new GenericList();
		while(colno < _colCount && !overflowed && candidates.size() > 0) 
        {
			FOBlock block = (FOBlock) candidates.first();
			int nextColNo = colno + 1;
			boolean moreColumns = nextColNo < _colCount;
           
			boolean positionedByUser = block.isAbsolutelyPositioned();
			// An absolutely positioned block is laid out against the whole region at offset 0. It
			// is filed in the current column but adds nothing to its height.
			if (positionedByUser)
			{
				SingleColumnRegionLayoutManager.positionChildBlock(pc, region.traits_orientation, region, region, block, 0, 1);
				block.positionChildBlocks(pc, region, block.blockProgressionDimensionLimit(), block.discardOverflow(pc.rc), new Spacing());
				aBlocksInColumn[colno].add(candidates.RemoveFirst());
			}
			else if (!overflowed) 
            {
				// format into column colno
				boolean breakit = false;
                if (block.startsNewColumn())
                {
					breakit = true;
				}
				// A string property equal to "column" also requests a break, but only for a
				// leading part that is not at the top of its column. startsNewColumn requests one
				// in any case.
				boolean atTopOfColumn = cumulativeBlockProgressionDimension[colno] == 0;
				if ( (!atTopOfColumn )&& block.isLeadingPart() ) 
                {
					String breaktype = block.get((short) 138).getString(block);
					if ("column".equals(breaktype)) 
                    {
						breakit = true;
					}
				}
				// A break moves to the next column and leaves the block in candidates to be
				// retried there. In the last column it ends formatting as overflow.
				if (breakit &&
						( ! usedColumnBreaks.containsLong(block.getOriginalBlockNumber()))) 
                {
					usedColumnBreaks.push_back(block.getOriginalBlockNumber());
					if (!moreColumns) 
                    {
						overflowed = true;
						break;
					}
					colno = nextColNo;
				} else 
                {
					// Space-before is resolved against this column's previous block. The block is
					// then positioned at the column's current height and its children are laid
					// out.
					spacing.update(previousBlockInColumn[colno], block);
					combinedGap = spacing.resolvedSpace;
					block.area_resolvedSpaceBefore = combinedGap;
					SubRegion sr = mregion.getColumnRegion(pc.rc, region, colno, false);
					SingleColumnRegionLayoutManager.positionChildBlock(pc, region.traits_orientation, sr, this, block, cumulativeBlockProgressionDimension[colno], 1);
					Spacing childSpacing = spacing.spawnChild(block);
					block.positionChildBlocks(pc, this, block.blockProgressionDimensionLimit(), block.discardOverflow(pc.rc), childSpacing);
					spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, block);
					block.blockProgressionDimensionLimit();
					// The height charged to the column comes from positionBlockAndCalcHeight,
					// which relays the block and allows for rotated blocks.
					int blockProgressionDimensionOfBlock = positionBlockAndCalcHeight(pc, sr, block, orientation);
					int spaceLeftInColumn = availableInBlockProgressionDimension - cumulativeBlockProgressionDimension[colno];

					// Not even the gap fits, so nothing is placed. Trailing keep-with-next blocks
					// are returned and the block is retried in the next column. In the last column
					// overflowed is set, and the loop condition then stops the loop.
					if (combinedGap > spaceLeftInColumn) {
						returnKwnBlocksInColumToCandidates(candidates, aBlocksInColumn, previousBlockInColumn, colno);
						// did not fit
						if (!moreColumns) 
                        {
							overflowed = true;
							continue;
						}
						colno = nextColNo; // next col
					} else if (combinedGap + blockProgressionDimensionOfBlock <= spaceLeftInColumn)
                    {
						// fits
						aBlocksInColumn[colno].add(block);
						// The block fits. The column height grows by space-before, block height
						// and space-after, e.g. 100 + 12 + 200 + 6 = 318.
						previousBlockInColumn[colno] = block;
						cumulativeBlockProgressionDimension[colno] += block.area_resolvedSpaceBefore;
						cumulativeBlockProgressionDimension[colno] += blockProgressionDimensionOfBlock;
						cumulativeBlockProgressionDimension[colno] += block.area_resolvedSpaceAfter;
						candidates.RemoveFirst();
						// A trailing part whose string property equals "column" sends the next
						// block to the next column, or ends formatting as overflow when this is
						// the last column.
						if (block.isTrailingPart()) 
                        {
							// check if next block must go in next column
							String breaktype = block.get((short) 137).getString(block);
							if ("column".equals(breaktype)) {
								int nextCol = colno + 1;
								if (nextCol >= _colCount) {
									overflowed = true;
									continue;
								
								}
								colno = nextCol;
							}
						}
					} else
                    {
						// The block does not fit whole, so splitting is tried with only the space
						// left in the column.
						GetAreaContext childContext = new GetAreaContext();
						childContext.mps =  spaceLeftInColumn; 
						childContext.atTopOfPage = cumulativeBlockProgressionDimension[colno] == 0;
						childContext.rc = pc.rc;
						childContext.multiColumn = true; 
						// can this block be split?
						boolean trySplit = true;
						// A column keep forbids splitting anywhere but at the top of the column. A
						// page keep forbids it in the last column.
						KWNResult kwn = block.getKeepWithNext();
						if (kwn.column && !childContext.atTopOfPage) 
                        {
							trySplit = false;
						} else if (kwn.page && !moreColumns){
							trySplit = false;
						}
						FOBlock head = null; 
						if (trySplit) 
                        {
							boolean hadBeenSplit = block.hasBeenSplit(); 
							// The head goes into this column. The block stays first in candidates
							// as the remainder and is retried in the next column.
							head = block.getArea(childContext);
							if (head != null)
                            {
								aBlocksInColumn[colno].add(head);
								previousBlockInColumn[colno] = head;
								if (hadBeenSplit) {
									head.setPart(1); // middle part
								} else {
									head.setPart(0); // leading part
								}
								block.setPart(2); // trailing part
								cumulativeBlockProgressionDimension[colno] += head.area_resolvedSpaceBefore;
								cumulativeBlockProgressionDimension[colno] += head.area_blockProgressionDimension;
								cumulativeBlockProgressionDimension[colno] += head.area_resolvedSpaceAfter;
								colno = nextColNo;
							}
						}
						// With no split, the keep-with-next blocks go back to candidates and
						// formatting moves to the next column. If this was the last column, colno
						// reaches _colCount and the loop ends with the blocks still queued.
						if (!trySplit || head == null) {
							returnKwnBlocksInColumToCandidates(candidates, aBlocksInColumn, previousBlockInColumn, colno);
							colno = nextColNo;
						}
					}
				}
			}
		}
		// Keep-with-next blocks left at the end of the last column are returned as well, so they
		// overflow together with their successors.
		returnKwnBlocksInColumToCandidates(candidates, aBlocksInColumn, previousBlockInColumn, _colCount-1);
		
		if (!overflowed && (candidates.size() == 0) && rearrangeForSmallerHeight) {
			// just possible to rearrange to get on a page
			/*
			 * We don't want to fly too close to the sun 
			 * rearrange could result in an existing break being used up
			 * so need to check for that first
			 */
			GenericList formattedBlocks = new GenericList();
			for (int i = 0; i < aBlocksInColumn.length; i++) {
				GenericList list = aBlocksInColumn[i];
				formattedBlocks.add_range(list);
			}
			// check the breaks,
			// - have not been acted on
			// - contain no inner break
			Iterator blockitr = formattedBlocks.iterator();
			while (blockitr.hasNext() ) 
			{
				FOBlock block = (FOBlock) blockitr.next();
				// If the rendering context reports that any placed block's break was already acted
				// on, rebalancing is skipped.
				if (rc.alreadyActedOnThisPageBreak(block)) {
					rearrangeForSmallerHeight = false;
					break;
				}
			}
			
			if (rearrangeForSmallerHeight) {
			
				// Rebalancing is also skipped when any placed block contains children with column
				// breaks.
				ContainsChildrenWithColumnBreaksVisitor vis = new ContainsChildrenWithColumnBreaksVisitor();
				formattedBlocks.accept(vis);
				if (vis.getResult()) {
					rearrangeForSmallerHeight = false;
				}
				if (rearrangeForSmallerHeight) {
					rearrangeExistingBlocks(pc, 
							mregion, 
							aBlocksInColumn,
							cumulativeBlockProgressionDimension);
				}
			}
		}
		// What remains in candidates is overflow. The placed blocks are flattened back into
		// _children column by column, each tagged with its column number.
		overflowBlocks.add_range(candidates);
		GenericList inregion = _children; // already cleared
		inregion.clear();
		colno = 0;
		for (int i = 0; i < aBlocksInColumn.length; i++) {
			GenericList list = aBlocksInColumn[i];
			Iterator blockitr = list.iterator();
			while(blockitr.hasNext()) {
				FOBlock block = (FOBlock) blockitr.next();
				block.setColumnNumberInRegion(colno);
				inregion.add(block);
			}
			colno++;
		}
		
		return candidates.size() > 0; // overflow
	}
	
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		// For spanned case its max of all columns in the span
		int ncols = _colCount;
		int bpdBordersAndPadding = 0;
		area_blockProgressionDimension = bpdBordersAndPadding;
		int minHeightFromFloats=0;
		// Heights are summed separately for each column. Absolutely positioned blocks, blocks that
		// are not FOBlocks and blocks without a valid column number are skipped. A block that is
		// not parallel to this area counts its IPD instead.
		int[] maxheight = new int[ncols];
		Iterator childitr = _children.iterator();
		while(childitr.hasNext()) {
			ACompositeChild child = (ACompositeChild) childitr.next();
			if (! child.isAbsolutelyPositioned()) {
				if (child instanceof FOBlock) 
                {
					FOBlock block = (FOBlock) child;
					int colno = block.getColumnNumberInRegion();
					if ((colno >= 0) && (colno < maxheight.length)) 
                    {
						int heightOfBlock = 0;
						if (OrientationHelper.areParallel(this, block)) {
							heightOfBlock = block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter; 
						} else {
							heightOfBlock = block.area_inlineProgressionDimension;
						}
						maxheight[colno] += heightOfBlock;
					}
				}
			}
		}
		
		int biggestMax = 0;
		for (int i = 0; i < ncols; i++) 
        {
			biggestMax = Math.max(biggestMax, maxheight[i]);
		}
		
		area_blockProgressionDimension = Math.max(biggestMax, minHeightFromFloats);		
		// The specified BPD, if any, is applied after the column maximum is taken, and the content
		// BPD is derived from the result.
		setBlockProgressionDimensionIfSpecified(rc);
		area_content_blockProgressionDimension = area_blockProgressionDimension - bpdBordersAndPadding;
	}
	
	// return the column-top block with the largest space-before
	public FOBlock getLargestFirstBlockAfterFormatting() {
		// _children is in column order, so the first block seen for each column is the top of that
		// column.
		FOBlock[] tops = new FOBlock[_colCount];
		Iterator blockitr = _children.iterator();
		while(blockitr.hasNext()) {
			FOBlock block = (FOBlock) blockitr.next();
			int colno = block.getColumnNumberInRegion();
			if ((colno >= 0) && (colno < tops.length)) {
				if (tops[colno] == null) {
					tops[colno] = block;
				}
			}		
		}
		
		// check if any are "retain"
		GenericList retained = new  GenericList();
		// Tops whose string property equals "retain" take precedence. A single one is returned
		// outright, and several are compared among themselves. Otherwise all tops are compared,
		// and the result is null when every column is empty.
		for (int i = 0; i < tops.length; i++) 
        {
			if (tops[i] != null) {
				String spec = tops[i].get((short) 84).get(284).getString(tops[i]);
				if ("retain".equals(spec)) 
                {
					retained.push_back(tops[i]);
				}
			}
		}
		if (retained.size() > 0) {
			if (retained.size() == 1) 
            {
				return (FOBlock) retained.first();
			} else {
				return maxOf((GenericList) retained, false);
			}
		}
		
		return maxOf(tops, false);
	}
	
	/**
	 * Compares the optimum of each block's space-before or space-after range. Ties keep the
	 * earlier block, null entries are skipped, and the result is null if all entries are null.
	 */
	private FOBlock maxOf(FOBlock[] blocks, boolean spaceAfter) {
		FOBlock maxBlock = null;
		RangeSpecifier maxie = null;
		for (int i = 0; i < blocks.length; i++) 
        {
			if (blocks[i] != null) {
				SpaceSpecifier one = new SpaceSpecifier();
				if (spaceAfter) one.populateFromSpaceAfter(blocks[i]); else one.populateFromSpaceBefore(blocks[i]);
				if (maxie == null) {
					maxie = one.getRange();
					maxBlock = blocks[i];
				} else {
					RangeSpecifier oneRange = one.getRange();
					if (oneRange.getOptimum() > maxie.getOptimum()) {
						maxie = oneRange;
						maxBlock = blocks[i];
					}
				}
			}		
		}
		return maxBlock;
	}
	
	/**
	 * Copies the list into an array in list order so the array overload can compare it with the
	 * same tie rule.
	 */
	private FOBlock maxOf(GenericList blocks, boolean spaceAfter) {
		FOBlock[] array = new FOBlock[blocks.size()];
		int index = 0;
		Iterator blockitr = ((GenericList)blocks).iterator();
		while(blockitr.hasNext()) 
        {
			FOBlock block = (FOBlock) blockitr.next();
			array[index++] = block;
		}
		return maxOf(array, spaceAfter);
	}	
	
	/**
	 * Same selection as the first-block query, except that the last block seen for each column,
	 * its bottom, is kept, and space-after ranges are compared.
	 */
	public FOBlock getLargestLastBlockAfterFormatting() 
    {
		FOBlock[] tops = new FOBlock[_colCount];
		Iterator blockitr = _children.iterator();
		while(blockitr.hasNext()) 
        {
			FOBlock block = (FOBlock) blockitr.next();
			int colno = block.getColumnNumberInRegion();
			if ((colno >= 0) && (colno < tops.length)) 
            {
				tops[colno] = block;
			}		
		}
		
		// check if any are "retain"
		GenericList  retained = new GenericList();
		for (int i = 0; i < tops.length; i++)
        {
			if (tops[i] != null) {
				String spec = tops[i].get((short) 85).get(284).getString(tops[i]);
				if ("retain".equals(spec)) {
					retained.push_back(tops[i]);
				}
			}
		}
		if (retained.size() > 0) 
        {
			if (retained.size() == 1) {
				return (FOBlock) retained.first();
			} else {
				return maxOf((GenericList) retained, true);
			}
		}
		
		return maxOf(tops, true);
	}
	
	/**
	 * Mirrors the columns for right-to-left layout. A block in column c is shifted, with its
	 * children, by the x distance to column n-1-c. With 3 columns at x 0, 200 and 400, a block in
	 * column 0 moves by +400. The stored column numbers stay as they are.
	 */
	public void reverseColumnsforRTL(RenderingContext rc, FORegion region) 
    {
		MultiColumnRegion mregion = (MultiColumnRegion) region;
		GenericList[] aBlocksInColumn = new GenericList[_colCount];
		for (int i = 0; i < _colCount; i++) {
			aBlocksInColumn[i] = new GenericList();
		}
		SubRegion[] subs = new SubRegion[_colCount];
		for (int i = 0; i < _colCount; i++) 
        {
			subs[i] = mregion.getColumnRegion(rc, region, i, false);
		}		
		Iterator blockitr = _children.iterator();
		while(blockitr.hasNext()) 
        {
			FOBlock block = (FOBlock) blockitr.next();
			int colno = block.getColumnNumberInRegion();
			if (colno >= 0 && colno < _colCount) 
            {
				int newcolno = _colCount - colno - 1;
				int xoffset = subs[newcolno].area_x - subs[colno].area_x;
				block.offsetObjectAndChildren(xoffset, 0);
			}
		}
	}
}
