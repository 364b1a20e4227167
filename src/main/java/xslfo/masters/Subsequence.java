/*
 * Defines the contract for one step of a page sequence master. reset() restarts it, completed()
 * tells the container to move on, and each name request allocates a page.
 */
package xslfo.masters;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class Subsequence extends ObjectWithAttributes
{
	private PageSequenceMaster _container;
    
    public Subsequence(RenderingContext rc) 
    {
        super(rc);
    }

    public void setContainer(PageSequenceMaster containingPageSequenceMaster) 
    {
        _container = containingPageSequenceMaster;
    }

    /**
     * Requires setContainer first, which addSubsequence does. Otherwise the container field is
     * null.
     */
    public String getParentName() 
    {
        return _container.getName();
    }

    public abstract void reset();
    public abstract boolean completed();
    public abstract String getCurrentSimplePageMasterName(StateSummary stateSummary);
}
