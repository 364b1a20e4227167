package xslfo.layout.footnotes;

import xslfo.collections.GenericList;
import xslfo.interfaces.ILayoutManager;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;

/**
 * Shared state for each footnote layout strategy. Strategies move blocks and footnotes into the
 * pending lists rather than dropping them.
 */
public class FootnoteLayoutContext {
    public ILayoutManager manager;
    public FORegion region;
    public GenericList pendingBlocks;   // blocks to be moved to the next page
    public GenericList pendingFootnotes;// footnotes to be moved to the next page

    public int heightOfFootnotes;
    public int heightOfSeparator;

    public RenderingContext rc;
}
