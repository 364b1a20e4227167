/*
 * Supplies its master-reference for exactly one page and then reports itself completed.
 */
package xslfo.masters;

import lanlenor.exceptions.LANLENORException;

import xslfo.renderer.RenderingContext;

public class SinglePageMasterReference extends Subsequence
{
    public int _state = eRepeatablePageMasterStates.uninitialised;

    public SinglePageMasterReference(RenderingContext rc) 
    {
        super(rc);
    }

    public void reset() 
    {
        _state = eRepeatablePageMasterStates.uninitialised;
    }

    /**
     * Completed as soon as its single page has been handed out.
     */
    public boolean completed() 
    {
        if (_state == eRepeatablePageMasterStates.running) 
        {
            return true;
        }
        return false;
    }

    /**
     * The state change precedes the return, so a second call without a reset throws.
     */
    public String getCurrentSimplePageMasterName(StateSummary stateSummary) 
    {
        stateSummary.updateForNewPageCreation();
        switch (_state) 
        {
            case eRepeatablePageMasterStates.uninitialised:
                _state = eRepeatablePageMasterStates.running;
                // 186 = master-reference
                return get((short) 186).getString(this);
                
            default:
                throw new LANLENORException(
                        "SinglePageMasterReference::getCurrentSimplePageMasterName "
                        + "called more than once");
        }
    }
}
