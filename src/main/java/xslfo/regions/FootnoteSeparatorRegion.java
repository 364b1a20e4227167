/*
 * A footnote separator region that reports itself as limited, so isProbablyFull always answers
 * false for it and its per-column depth estimate is 0.
 */
package xslfo.regions;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FootnoteSeparatorRegion extends FORegion
{
    public FootnoteSeparatorRegion(RenderingContext rc, LogicalPage page, String name, int type)
    {
        super(rc, page, name, type);
    }
    public boolean isLimited()
    {
        return true;
    }
}
