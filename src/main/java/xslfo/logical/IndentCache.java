package xslfo.logical;

/**
 * Caches the start, end, before and after indents so that they need not be
 * recalculated. Each flag tells whether the matching value has been stored.
 */
public class IndentCache {
    /**
     * A value field counts only when its flag is true, since an unset value and a stored zero look
     * the same.
     */
    public boolean startCached;
    public int start;
    public boolean endCached;
    public int end;
    public boolean beforeCached;
    public int before;
    public boolean afterCached;
    public int after;
}
