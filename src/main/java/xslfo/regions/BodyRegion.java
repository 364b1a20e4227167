/*
 * Extends a region with an optional footnote area and separator placed at the bottom of the body.
 * Both subregions are created lazily by their getters. layoutFootnotes and layoutSeparator measure
 * them and cache the heights. positionFootnotes recomputes the footnote height and places the
 * footnotes up from the body's bottom edge, and positionFootnoteSeparatorRegion stacks the
 * separator just above them using both cached heights. The positioning methods, removeFootnote and
 * limitFootnotesToWhatIsOnPage expect the subregions to exist already.
 */
package xslfo.regions;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFootnote;
import xslfo.interfaces.ILayoutManager;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class BodyRegion extends FORegion
{
    private FootnoteRegion _footnoteRegion; // optional
    private FootnoteSeparatorRegion _footnoteSeparatorRegion; // optional

    /**
     * Heights cached by layoutFootnotes, positionFootnotes and layoutSeparator; they stay 0 until
     * those run.
     */
    private int _footnoteRegionHeightOfBlocks;
    private int _footnoteSeparatorRegionHeightOfBlocks;

    public BodyRegion(RenderingContext rc, LogicalPage page, String name, int type)
    {
        super(rc, page, name, type);
    }
    public FootnoteRegion getFootnoteRegion()
    {
        // Created on first request, taking its area settings from the body; hasFootnotes and
        // getCountOfFootnotes never create it.
        if (_footnoteRegion == null)
        {
            _footnoteRegion = new FootnoteRegion(_r, getLogicalPage(), "xsl-footnote", 5);
            _footnoteRegion.setAreaFieldsFrom(this);
        }
        return _footnoteRegion;
    }
    public FootnoteSeparatorRegion getFootnoteSeparatorRegion()
    {
        if (_footnoteSeparatorRegion == null)
        {
            _footnoteSeparatorRegion = new FootnoteSeparatorRegion(_r, getLogicalPage(), "xsl-footnote-separator", 6);
            _footnoteSeparatorRegion.setAreaFieldsFrom(this);
        }
        return _footnoteSeparatorRegion;
    }
    public boolean hasFootnotes()
    {
        if (_footnoteRegion == null)
            return false;
        return !_footnoteRegion.isEmpty();
    }

    public int getCountOfFootnotes()
    {
        if (_footnoteRegion == null)
            return 0;
        return _footnoteRegion.getTopLevelBlocks().size();
    }
    private int layout(FORegion region)
    // return the block progression dimension consumed by the region
    {
        // Each block is placed after the previous one, with its space-before resolved against that
        // neighbour; children are given Integer.MAX_VALUE as their height limit while being
        // positioned.
        if (region==null)
            return 0;

        PositioningContext pc = new PositioningContext(_r);
        int cumulativeBlockProgressionDimension = 0;
        Spacing spacing = new Spacing();
        spacing.isFirstChildOfReferenceArea = true;
        spacing.stackLevel = 1;

        FOBlock prev = null;
        int height = 0;
        Iterator blockitr = region.getTopLevelBlocks().iterator();
        while (blockitr.hasNext())
        {
            FOBlock block = (FOBlock)blockitr.next();
            spacing.update(prev, block);

            block.area_resolvedSpaceBefore = spacing.resolvedSpace;

            SingleColumnRegionLayoutManager.positionChildBlock(
                    pc,
                    region.traits_orientation,
                    region, region, block,
                    cumulativeBlockProgressionDimension, 1);

            Spacing childSpacing =
                spacing.spawnChild(block);

            block.positionChildBlocks(pc, region, Integer.MAX_VALUE, false, childSpacing);

            // Lets the block's space-after take account of its last child before the block's
            // extent is added to the height.
            spacing.absorbSpaceAfterFromLastChild(_r, childSpacing, block);

            prev = block;
            // Each block adds its extent plus resolved space before and after, e.g. 40 + 6 + 4 =
            // 50.
            height +=   block.area_blockProgressionDimension +
                        block.area_resolvedSpaceBefore +
                        block.area_resolvedSpaceAfter;

            cumulativeBlockProgressionDimension += height;
            
        }
        return height;
    }
    public int getHeightOfFootnotes()
    {
        return _footnoteRegionHeightOfBlocks;
    }
    public int getHeightOfFootnoteSeparator()
    {
        return _footnoteSeparatorRegionHeightOfBlocks;
    }

    public void layoutFootnotes()
    // we need to do two notional iterations over
    // all the footnotes - firstly collecting heights
    // overall, so that then we can move them into
    // their actual positions
    {
        // Only the measured height is stored here; positionFootnotes later recomputes it from the
        // footnote areas.
        _footnoteRegionHeightOfBlocks = layout(_footnoteRegion);
    }
    public void layoutSeparator()
    {
        _footnoteSeparatorRegionHeightOfBlocks = layout(_footnoteSeparatorRegion);
    }

    public void positionFootnotes()
    {
        // sum the heights of all footnotes, then lay them out
        // from the top of the footnote region down to the bottom

        _footnoteRegionHeightOfBlocks = 0;
        // Every top-level block here must be an FOFootnote, or the cast below fails.
        GenericList tops = _footnoteRegion.getTopLevelBlocks();

        Iterator fnitr = tops.iterator();
        while (fnitr.hasNext())
        {
            FOFootnote fn = (FOFootnote)fnitr.next();
            _footnoteRegionHeightOfBlocks += fn.area_blockProgressionDimension +
                            fn.area_resolvedSpaceBefore +
                            fn.area_resolvedSpaceAfter;
        }

        // Coordinates fall going down the page, so area_y - area_blockProgressionDimension is the
        // body's bottom edge; raising it by the footnote height gives the footnote region's top,
        // e.g. 800 - 700 + 60 = 160.
        _footnoteRegion.area_y =
            area_y - 
            area_blockProgressionDimension +
            _footnoteRegionHeightOfBlocks;

        _footnoteRegion.area_content_y = _footnoteRegion.area_y;

        ILayoutManager manager =
                new SingleColumnRegionLayoutManager(_footnoteRegion, _r);

        // Lays the footnotes out from that top, then applies display-align through
        // performPostLayoutExpansionAndAlignment.
        manager.layout(null, null);
        _footnoteRegion.performPostLayoutExpansionAndAlignment();
    }


    public void positionFootnoteSeparatorRegion()
    // the separator sits directly above the footnotes
    {
        // Reads cached heights, so layoutSeparator and the footnote layout must have run first.
        int height = getHeightOfFootnotes();
        int sepheight = getHeightOfFootnoteSeparator();

        // The separator's top is its own height above the footnotes' top, e.g. 100 + 60 + 10 =
        // 170, so it spans 170 down to 160.
        _footnoteSeparatorRegion.area_y =
            area_y -
            area_blockProgressionDimension +
            height +
            sepheight;

        _footnoteSeparatorRegion.area_content_y = _footnoteSeparatorRegion.area_y;

        ILayoutManager manager =
                new SingleColumnRegionLayoutManager(_footnoteSeparatorRegion, _r);

        manager.layout(null, null);
        _footnoteSeparatorRegion.performPostLayoutExpansionAndAlignment();
    }

    public void removeFootnote(FOFootnote fn)
    {
        _footnoteRegion.removeFootnote(fn);
    }
    public void limitFootnotesToWhatIsOnPage()
    {
        // keep only the footnotes whose anchors lie in this region's blocks
        GenericList footnotesIdsOnPage = new GenericList();

        // Collects anchor ids from blocks nested anywhere in the body's top-level blocks;
        // footnotes pending from a previous page survive the filter.
        Iterator blockitr = getTopLevelBlocks().iterator();
        while (blockitr.hasNext())
        {
            FOBlock block = (FOBlock)blockitr.next();
            block.getNestedFootnoteAnchorIds(footnotesIdsOnPage);
        }

        _footnoteRegion.retainOnlyFootnotesForTheseAnchorIds(footnotesIdsOnPage);
    }

}
