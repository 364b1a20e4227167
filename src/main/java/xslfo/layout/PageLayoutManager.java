package xslfo.layout;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFootnote;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.formattingobjects.FlowOrStaticContent;
import xslfo.interfaces.ILayoutManager;
import xslfo.layout.footnotes.FNL_AlreadyRoomOnPage;
import xslfo.layout.footnotes.FNL_MoveLastBlock;
import xslfo.layout.footnotes.FNL_SplitLastBlock;
import xslfo.layout.footnotes.FNL_SplitOneLargeBlock;
import xslfo.layout.footnotes.FootnoteLayoutContext;
import xslfo.layout.footnotes.FootnoteLayoutImplementation;
import xslfo.logical.LogicalPage;
import xslfo.logical.PageSequence;
import xslfo.regions.FORegion;
import xslfo.regions.FootnoteSeparatorRegion;
import xslfo.regions.MultiColumnRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;

/**
 * Lays out the regions of a page once the Assembler has collected their blocks.
 */
public class PageLayoutManager
{
    /*
     * the ways of making room for the footnotes of the body region, tried in turn
     * until one of them succeeds
     */
    private static final FootnoteLayoutImplementation[] _footnoteLayouts =
    {
        new FNL_AlreadyRoomOnPage(),
        new FNL_MoveLastBlock(),
        new FNL_SplitLastBlock(),
        new FNL_SplitOneLargeBlock()
    };

    public PageLayoutManager()
    {
    }

    /**
     * Only MultiColumnRegion gets the multi-column manager. Every other region is laid out as one
     * column.
     */
    private static ILayoutManager getLayoutManager(FORegion region, RenderingContext rc)
    {
        if (region instanceof MultiColumnRegion)
            return new MultiColumnRegionLayoutManager(region, rc);
        
        return new SingleColumnRegionLayoutManager(region, rc);
    }

    /**
     * place the blocks of the page's body region into its columns and spans, 
     * lay out the footnotes of the page below them, and move whatever does 
     * not fit on this page to pendingBlocks and pendingFootnotes
     */
    public void layoutBodyRegion(
            XMLContext context, 
            LogicalPage page, 
            GenericList pendingBlocks, 
            GenericList pendingFootnotes)
    {
        if (page == null)
            return;
        
        FORegion body = page.getBodyRegion();
        
        if (body == null)
            return;
        
        RenderingContext rc = page.getRC();
        
        GenericList overflow = new GenericList();
        
        ILayoutManager manager = getLayoutManager(body, rc);
        // The blocks are laid out before the footnotes are considered, so that
        // limitFootnotesToWhatIsOnPage sees which anchors stayed.
        manager.layout(context, overflow);
        
        // The overflow is appended after whatever is already pending, keeping the flow order.
        pendingBlocks.add_range(overflow);
        
        if (body.hasFootnotes())
        {
            // footnotes whose anchors went to the next page go with them
            body.limitFootnotesToWhatIsOnPage();
        }
        
        // Checked again because limiting may have removed every footnote.
        if (body.hasFootnotes())
        {
            FootnoteSeparatorRegion separator = body.getFootnoteSeparatorRegion();
            
            // The separator is loaded only while it is empty, so a separator region that already
            // holds blocks is not loaded again.
            if (separator.isEmpty())
                loadFootnoteSeparator(context, page, separator);
            
            // The footnotes and separator are laid out first so their heights are known to the
            // strategies.
            body.layoutFootnotes();
            body.layoutSeparator();
            
            FootnoteLayoutContext fnc = new FootnoteLayoutContext();
            fnc.manager = manager;
            fnc.region = body;
            fnc.rc = rc;
            fnc.pendingBlocks = pendingBlocks;
            fnc.pendingFootnotes = pendingFootnotes;
            fnc.heightOfFootnotes = body.getHeightOfFootnotes();
            fnc.heightOfSeparator = body.getHeightOfFootnoteSeparator();
            
            // The strategies run in order and stop at the first one returning true. If none does,
            // the page is left as the manager laid it out.
            for (int i = 0; i < _footnoteLayouts.length; i++)
            {
                if (_footnoteLayouts[i].layout(fnc))
                    break;
            }
            
            // footnotes moved to the next page stay there whatever happens to their anchors
            Iterator fnitr = pendingFootnotes.iterator();
            // Marks every pending footnote, including ones pending from earlier pages.
            while (fnitr.hasNext())
            {
                FOFootnote fn = (FOFootnote)fnitr.next();
                fn.setPendingFromPreviousPageFlag(true);
            }
            
            // A strategy may have moved anchors to pendingBlocks, so the footnotes are limited
            // again.
            body.limitFootnotesToWhatIsOnPage();
            
            // The set of footnotes may have changed, so they are laid out again before being
            // positioned.
            if (body.hasFootnotes())
            {
                body.layoutFootnotes();
                body.layoutSeparator();
                body.positionFootnotes();
                body.positionFootnoteSeparatorRegion();
            }
        }
        
        // Runs after the footnotes are positioned so that it works on the final content of the
        // page.
        body.performPostLayoutExpansionAndAlignment();
    }
    
    /*
     * put the blocks of the page sequence's xsl-footnote-separator static content 
     * into the separator region
     */
    private void loadFootnoteSeparator(XMLContext context, LogicalPage page, FORegion separator)
    {
        PageSequence sequence = page.getPageSequence();
        
        // Without a sequence or context, the separator stays empty.
        if (sequence == null || context == null)
            return;
        
        FOStaticContent sc = sequence.getStaticContent("xsl-footnote-separator");
        
        if (sc == null || !sc.hasChildren())
            return;
        
        // The blocks must exist in the separator before their parents and traits are set below.
        sc.replayOntoRegion(separator, context);
        
        // inherit like the other regions of the page do: block, static content, region, page sequence
        separator.setParent(sequence);
        sc.setParent(separator);
        sc.traits_orientation = separator.traits_orientation;
        
        Iterator blockitr = separator.getTopLevelBlocks().iterator();
        while (blockitr.hasNext())
        {
            FOBlock block = (FOBlock)blockitr.next();
            
            FlowOrStaticContent parent = block.getContainingFlowOrStaticContent();
            // The block's parent is its flow or static content, so inherited traits come through
            // the chain described above.
            block.setParent(parent);
            
            // Traits are computed only after the parent chain is set, so inherited values are
            // resolved through it.
            block.calculateTraitsRecursively(page.getRC(), separator.traits_orientation);
        }
    }

    /**
     * lay out the static content of the before, after, start and end regions of the page
     */
    public void layoutStaticRegions(LogicalPage page)
    {
        if (page == null)
            return;
        
        FORegion body = page.getBodyRegion();
        
        Iterator regionitr = page.getUsedRegions().iterator();
        while (regionitr.hasNext())
        {
            FORegion region = (FORegion)regionitr.next();
            
            // The body is laid out by layoutBodyRegion, and empty regions are skipped.
            if (region == body || region.isEmpty())
                continue;
            
            ILayoutManager manager = new SingleColumnRegionLayoutManager(region, page.getRC());
            // A null overflow means everything is placed and nothing moves to another page.
            manager.layout(null, null);
            
            region.performPostLayoutExpansionAndAlignment();
        }
    }
}
