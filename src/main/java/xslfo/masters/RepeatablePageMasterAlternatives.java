/*
 * Chooses a simple page master for each page from an ordered list of conditional references. It
 * never completes, so it can serve pages for the rest of a page sequence.
 */
package xslfo.masters;

import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class RepeatablePageMasterAlternatives extends Subsequence
{
    private GenericList _alternatives = new GenericList();

    public RepeatablePageMasterAlternatives(RenderingContext rc) 
    {
        super(rc);
    }

    public void reset() 
    {
    	//no state to reset
    }

    /**
     * Always false, so the containing page sequence master never advances past this subsequence.
     */
    public boolean completed() 
    {
        return false;
    }

    /**
     * Makes two passes over the alternatives in order. The first takes the first strict match. If
     * none matches, a warning is logged on the first page only, and a second pass lets "rest"
     * match any page. The page allocation is counted even when both passes fail and null is
     * returned. That call also clears the first-page flag, so only the first call after a reset is
     * treated as the first page.
     */
    public String getCurrentSimplePageMasterName(StateSummary stateSummary) 
    {
        String masterName = null;
        Iterator conditr = _alternatives.iterator();
        while (conditr.hasNext()) 
        {
            ConditionalPageMasterReference cond = (ConditionalPageMasterReference) conditr.next();
            if (cond.matches(stateSummary, false)) 
            {
                // 186 = master-reference
                masterName = cond.get((short) 186).getString(cond);
                break;
            }
        }
        if (masterName == null) 
        {
            if (stateSummary.isFirstPageInPageSequence()) 
            {
                Logger.getLogger().warning(
                        "Error in fo:repeatable-page-master-alternatives, no "
                        + "fo:conditional-page-master-reference matches for first "
                        + "page");
            }
            Iterator conditr1 = _alternatives.iterator();
            while (true) 
            {
                if (!conditr1.hasNext()) 
                {
                    break;
                }
                ConditionalPageMasterReference cond = (ConditionalPageMasterReference) conditr1
                        .next();
                if (!cond.matches(stateSummary, true)) 
                {
                    continue;
                }
                masterName = cond.get((short) 186).getString(cond);
                break;
            }
        }
        stateSummary.updateForNewPageCreation();
        return masterName;
    }

    public void add(ConditionalPageMasterReference conditional) 
    {
        _alternatives.add(conditional);
    }

    /**
     * Scans in order and returns the master-reference of the first "last" entry, unless an earlier
     * entry stops the scan. A "rest" or "any" entry stops it, and so does "first" when
     * nowOnFirstPage is true. Example: with entries first and then last, the result is null on the
     * first page and the last entry's master name otherwise.
     */
    public String NameOfPagePositionLastLayout(boolean nowOnFirstPage) 
    {
        if ((_alternatives == null) || (_alternatives.size() == 0)) 
        {
            return null;
        }
        Iterator conditionalitr = _alternatives.iterator();
        while (conditionalitr.hasNext()) 
        {
            ConditionalPageMasterReference conditional = (ConditionalPageMasterReference) conditionalitr
                    .next();
            // 191 = page-position
            String position = conditional.get((short) 191).getString(conditional);
            if ("last".equals(position)) 
            {
                String name = conditional.get((short) 186).getString(conditional);
                return name;
            } 
            else if (nowOnFirstPage && "first".equals(position)) 
            {
                return null;
            } 
            else if ("rest".equals(position)) 
            {
                return null;
            } 
            else if ("any".equals(position)) 
            {
                return null;
            }
        }
        return null;
    }
}
