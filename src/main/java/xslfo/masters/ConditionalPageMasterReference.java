/*
 * Holds one conditional choice among alternatives. It reads its page-position, odd-or-even and
 * blank-or-not-blank attributes and checks them against a StateSummary describing the page about
 * to be created.
 */
package xslfo.masters;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class ConditionalPageMasterReference extends ObjectWithAttributes 
{
    public ConditionalPageMasterReference(RenderingContext rc) 
    {
    	super(rc);
	}

    /**
     * Returns true only when all three conditions are unset (null) or "any", so the reference
     * places no restriction on any page.
     */
    public boolean isDefault() 
    {
        // 191 = page-position, 189 = odd-or-even, 178 = blank-or-not-blank
        String pagePosition = get((short) 191).getString(this);
        if ((pagePosition != null) && !pagePosition.equals("any")) 
        {
            return false;
        }
        String oddOrEven = get((short) 189).getString(this);
        if ((oddOrEven != null) && !oddOrEven.equals("any")) 
        {
            return false;
        }
        String blank = get((short) 178).getString(this);
        if ((blank != null) && !blank.equals("any")) 
        {
            return false;
        }
        return true;
    }

    /**
     * Each set condition can only reject, so a page passes when no condition fails. A value other
     * than those tested here, such as an unlisted page-position, rejects nothing. Example:
     * page-position "rest" on the first page fails when acceptRestForAnyPage is false, but passes
     * when it is true. That lets the caller's second, relaxed pass use a "rest" entry as a
     * fallback.
     */
    public boolean matches(StateSummary state, boolean acceptRestForAnyPage) 
    {
        String pagePosition = get((short) 191).getString(this);
        String oddOrEven = get((short) 189).getString(this);
        String blankOrNotBlank = get((short) 178).getString(this);
        if ((pagePosition != null) && !pagePosition.equals("any")) 
        {
            if (pagePosition.equals("first") && !state.isFirstPageInPageSequence()) 
            {
                return false;
            }
            if (pagePosition.equals("last") && !state.isLastPageInPageSequence()) 
            {
                return false;
            }
            // With the relaxed flag, "rest" matches every page, including the first and the last.
            if (pagePosition.equals("rest") && !acceptRestForAnyPage) 
            {
                if (state.isLastPageInPageSequence() || state.isFirstPageInPageSequence()) 
                {
                    return false;
                }
            }
        }
        if ((oddOrEven != null) && !oddOrEven.equals("any")) 
        {
            if (oddOrEven.equals("odd") && !state.isOddPage()) 
            {
                return false;
            }
            // Odd or even follows the logical page number in the summary, so the caller must set
            // that number before matching.
            if (oddOrEven.equals("even") && state.isOddPage()) 
            {
                return false;
            }
        }
        if ((blankOrNotBlank != null) && !blankOrNotBlank.equals("any")) 
        {
            if (blankOrNotBlank.equals("blank") && !state.isBlankPage()) 
            {
                return false;
            }
            if (blankOrNotBlank.equals("not-blank") && state.isBlankPage()) 
            {
                return false;
            }
        }
        return true;
    }
}
