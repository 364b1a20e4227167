package xslfo.layout;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.XMLContext;

/**
 * Lays out blocks one below the other across the whole width of a region
 * (as for span="all"), splitting the block which reaches the end of the
 * available space and moving whatever does not fit to an overflow list.
 */
public class PositionAndSplitHelper
{
	private PositionAndSplitHelper()
	{
	}

	/**
	 * @param context    the XML context (not needed to lay out, may be null)
	 * @param overflow   receives the blocks (and tail of a split block) which do not fit
	 * @param rc         the rendering context
	 * @param region     the region, whose full width the blocks take
	 * @param container  the area the blocks are stacked in
	 * @param blocks     the blocks to lay out; on return holds those which were placed
	 * @param availableInBlockProgressionDimension  the space for the blocks
	 * @param spacing    resolves the spaces between the blocks
	 */
	public static void layoutFindingOverflow(
		XMLContext context,
		GenericList overflow,
		RenderingContext rc,
		FORegion region,
		ObjectWithAttributes container,
		GenericList blocks,
		int availableInBlockProgressionDimension,
		Spacing spacing)
	{
		if (blocks.size() == 0)
		{
			return;
		}

		PositioningContext pc = new PositioningContext(rc, region.getFootnoteRegion());
		int orientation = region.traits_orientation;
		boolean twoPass = OrientationHelper.needsTwoPassLayout(region);

		// blocks placed by earlier span areas on this page are already in the region
		GenericList placedBefore = region.getTopLevelBlocks();
		// If earlier span areas already put blocks in the region, the first block here is not at
		// the top of the page.
		boolean regionAlreadyHasBlocks = placedBefore != null && !placedBefore.isEmpty();

		// blocks is refilled with only the blocks that are placed. Everything else in candidates
		// ends in overflow.
		GenericList candidates = new GenericList(blocks);
		blocks.clear();

		int cumulativeBPD = 0;
		int placedInFlow = 0;
		FOBlock prev = null;

		while (candidates.size() > 0)
		{
			FOBlock block = (FOBlock) candidates.first();

			if (block.isAbsolutelyPositioned())
			{
				// placed where the user says, takes no room in the flow
				AbstractRegionLayoutManager.positionChildBlock(pc, orientation, region, container, block, cumulativeBPD, 1);
				// Positioned at the current cumulativeBPD, but cumulativeBPD is not advanced.
				block.positionChildBlocks(pc, region, block.blockProgressionDimensionLimit(), block.discardOverflow(rc), new Spacing());
				blocks.add(candidates.RemoveFirst());
				continue;
			}

			boolean atTopOfPage = placedInFlow == 0 && !regionAlreadyHasBlocks;

			int blockProgressionDimensionOfBlock = placeBlock(pc, orientation, region, container, block, prev, cumulativeBPD, twoPass, spacing);

			int spaceLeft = availableInBlockProgressionDimension - cumulativeBPD;

			// Space-after is left out of the test, so a block that overruns only by its
			// space-after still fits.
			if (block.area_resolvedSpaceBefore + blockProgressionDimensionOfBlock <= spaceLeft)
			{
				// fits
				blocks.add(candidates.RemoveFirst());
				prev = block;
				placedInFlow++;
				// For example, 6 before, 100 of block and 4 after advance cumulativeBPD by 110.
				cumulativeBPD += block.area_resolvedSpaceBefore + blockProgressionDimensionOfBlock + block.area_resolvedSpaceAfter;
				continue;
			}

			// does not fit: put in as much of it as fits
			GetAreaContext childContext = new GetAreaContext();
			childContext.mps = spaceLeft;
			childContext.atTopOfPage = atTopOfPage;
			childContext.rc = rc;
			childContext.multiColumn = true;

			// head is the part that fits. The block stays first in candidates and goes to
			// overflow.
			FOBlock head = block.getArea(childContext);
			if (head != null)
			{
				blocks.add(head);
				break;
			}

			// At the top, an unsplittable block is placed whole; moving it on would never let it
			// fit.
			if (atTopOfPage)
			{
				// nothing would ever fit on a page: let it overflow the region
				blocks.add(candidates.RemoveFirst());
				break;
			}

			// The block is not placed, and trailing keep-with-next blocks go back to the
			// candidates ahead of it.
			moveKeepsWithNext(blocks, candidates, placedInFlow);
			break;
		}

		overflow.add_range(candidates);
	}

	/**
	 * positions a block and its children at cumulativeBPD in the container, resolving
	 * the spaces around it; returns its block-progression-dimension in the region's orientation
	 */
	static int placeBlock(
		PositioningContext pc,
		int orientation,
		FORegion region,
		ObjectWithAttributes container,
		FOBlock block,
		FOBlock prev,
		int cumulativeBPD,
		boolean twoPass,
		Spacing spacing)
	{
		RenderingContext rc = pc.rc;
		// Spacing is updated before positioning so space-before is resolved against prev.
		spacing.update(prev, block);
		block.area_resolvedSpaceBefore = spacing.resolvedSpace;

		Spacing childSpacing = spacing.spawnChild(block);

		if (twoPass)
		{
			// The measuring pass works on a copy so that childSpacing is unchanged for the real
			// pass below.
			Spacing childSpacingCopy = (Spacing) childSpacing.clone();
			AbstractRegionLayoutManager.positionChildBlock(pc, orientation, region, container, block, cumulativeBPD, 1);
			block.positionChildBlocks(pc, region, block.blockProgressionDimensionLimit(), block.discardOverflow(rc), childSpacingCopy);
			// The block's own BPD is recalculated from its children so that pass 2 positions it at
			// its real size.
			block.recalcOwnBPD(rc);
			AbstractRegionLayoutManager.positionChildBlock(pc, orientation, region, container, block, cumulativeBPD, 2);
		}
		else
		{
			AbstractRegionLayoutManager.positionChildBlock(pc, orientation, region, container, block, cumulativeBPD, 1);
		}

		// In both modes the children are placed here with the real childSpacing.
		block.positionChildBlocks(pc, region, block.blockProgressionDimensionLimit(), block.discardOverflow(rc), childSpacing);
		spacing.absorbSpaceAfterFromLastChild(rc, childSpacing, block);

		if (OrientationHelper.areParallel(orientation, block.traits_orientation))
		{
			return block.area_blockProgressionDimension;
		}
		// rotated, the bpd of the block is its ipd
		block.recalcOwnBPD(rc);
		return block.area_inlineProgressionDimension;
	}

	/**
	 * moves the placed blocks which keep with the next one back to the candidates,
	 * leaving at least one block in the region
	 */
	static void moveKeepsWithNext(GenericList blocks, GenericList candidates, int placedInFlow)
	{
		// The bound on placedInFlow always leaves at least one in-flow block. The loop stops at an
		// absolutely positioned block or one without keep-with-next.
		while (placedInFlow > 1 && blocks.size() > 0)
		{
			FOBlock last = (FOBlock) blocks.last();
			if (last.isAbsolutelyPositioned() || !last.keepWithNextWithinPage())
			{
				break;
			}
			candidates.push_front(blocks.RemoveLast());
			placedInFlow--;
		}
	}
}
