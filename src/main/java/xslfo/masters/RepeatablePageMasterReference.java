/*
 * Hands out the same master-reference repeatedly and counts the pages it has served, reporting
 * completion once the count reaches its maximum-repeats attribute.
 */
package xslfo.masters;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RepeatablePageMasterReference extends Subsequence
{
    /**
     * Set to 1 on the first call and incremented on each later call.
     */
    private int _pagesDone;
    public int _state = eRepeatablePageMasterStates.uninitialised;

    public RepeatablePageMasterReference(RenderingContext rc) 
    {
        super(rc);
    }

    public void reset() 
    {
        _state = eRepeatablePageMasterStates.uninitialised;
        _pagesDone = 0;
    }

    /**
     * Example: with maximum-repeats 2, the check is true after the second call. A value of 0 makes
     * it complete before any page is served.
     */
    public boolean completed() 
    {
        // 187 = maximum-repeats
        Property property = get((short) 187);
        if (_pagesDone >= property.getInteger()) 
        {
            return true;
        }
        return false;
    }

    /**
     * Does not refuse calls past the maximum, so the container must check completed() first.
     */
    public String getCurrentSimplePageMasterName(StateSummary stateSummary) 
    {
        String name;
        stateSummary.updateForNewPageCreation();
        
        switch (_state) 
        {
            case eRepeatablePageMasterStates.uninitialised:
                _state = eRepeatablePageMasterStates.running;
                _pagesDone = 1;
                // 186 = master-reference
                name = get((short) 186).getString(this);
                return name;
                
            default:
                _pagesDone++;
                return get((short) 186).getString(this);
        }
    }
}
