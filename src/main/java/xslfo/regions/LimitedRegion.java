package xslfo.regions;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

// a region whose content is already laid out completely,
// so it is never treated as filling up

public class LimitedRegion extends FORegion
{
    public LimitedRegion(RenderingContext rc, LogicalPage page, String name, int type)
    {
        super(rc, page, name, type);
    }

    /**
     * Overrides the base false, so isProbablyFull and setEstimatedDepthInBodyRegion return early.
     */
    public boolean isLimited()
    {
        return true;
    }

}
