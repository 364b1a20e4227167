/*
 * Base for table border resolvers; init stores the context and table that resolve later works on.
 */
package xslfo.utils.borderresolvers;

import xslfo.formattingobjects.FOTable;
import xslfo.renderer.RenderingContext;

public abstract class BorderResolver
{
    public abstract void init(RenderingContext rc,FOTable table);
    public abstract void resolve();

    protected RenderingContext _rc;
    protected FOTable _table;

}
