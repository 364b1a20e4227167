/*
 * Walks an ordered list of subsequences to choose the simple page master for each new page. Each
 * call to getCurrentSimplePageMasterName records the logical page number in the shared
 * StateSummary and asks the current subsequence for a name. It moves to the next subsequence only
 * once the current one reports completed. When the list runs out it logs, enters the error state
 * and keeps returning the last name it handed out. reset() restarts the walk and the first-page
 * flag, so it belongs before each new page sequence.
 */
package xslfo.masters;

import java.util.Iterator;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class PageSequenceMaster extends AbstractPageMaster
{
    /**
     * Shared with every subsequence call and updated by them as pages are allocated.
     */
    private StateSummary _stateSummary = new StateSummary();
    /**
     * Holds one of the eRepeatablePageMasterStates values.
     */
    private int _state;
    private Subsequence _currentSequence;
    private Subsequence _lastSequence;
    private String _lastName;

    private GenericList _subsequences = new GenericList();
    /**
     * Created on the first call after a reset, so subsequences added after construction are still
     * walked.
     */
    private Iterator _iterator;

    public PageSequenceMaster(RenderingContext rc, String name) 
    {
        super(rc, name);
        reset();
    }

    /**
     * Example with a single reference to A followed by a repeatable reference to B with
     * maximum-repeats 2. Page 1 starts the walk and returns A. Page 2 finds A completed, advances
     * and returns B. Page 3 returns B again. On page 4 B is completed and nothing follows, so the
     * error state is entered and B is returned from then on.
     */
    public String getCurrentSimplePageMasterName(int logicalPageNumber) 
    {
        _stateSummary.setLogicalPageNumber(logicalPageNumber);
        if (_subsequences.size() == 0) 
        {
            throw new LANLENORException("page-sequence-master has no sub-sequences");
        }
        
        switch (_state) 
        {
            case eRepeatablePageMasterStates.uninitialised:
                _iterator = _subsequences.iterator();
                // The result is not needed, because the size check above guarantees a first
                // element.
                _iterator.hasNext();
                _currentSequence = (Subsequence) _iterator.next();
                _state = eRepeatablePageMasterStates.running;
                break;
                
            case eRepeatablePageMasterStates.running:
                if (_currentSequence.completed()) 
                {
                    if (_iterator.hasNext()) 
                    {
                        _currentSequence = (Subsequence) _iterator.next();
                    } 
                    else 
                    {
                        Logger.getLogger().severe(new StringBuffer()
                                .append("Ran out of subsequences in ")
                                .append(" page-sequence-master '")
                                .append(getName())
                                .append("'")
                                .toString());
                        _state = eRepeatablePageMasterStates.error;
                    }
                }
                break;
                
            case eRepeatablePageMasterStates.error:
                return _lastName;
                
            default:
                Logger.getLogger().severe(
                        "Unknown state in getCurrentSimplePageMaster()");
                _currentSequence = _lastSequence;
                break;
        }

        // Keeps a fallback, so that a null current subsequence reuses the previous one.
        if (_currentSequence != null) 
        {
            _lastSequence = _currentSequence;
        }
        if (_currentSequence == null) 
        {
            _currentSequence = _lastSequence;
        }
        if (_currentSequence == null) 
        {
            return _lastName;
        }
        // A subsequence that is already completed after advancing, or one that finishes the list,
        // yields the previous name instead of another page.
        if (_currentSequence.completed()) 
        {
            return _lastName;
        }

        String simplePageMasterName = _currentSequence.getCurrentSimplePageMasterName(_stateSummary);
        _lastName = simplePageMasterName;
        return simplePageMasterName;
    }

    /**
     * Only rewinds the walk. The iterator is rebuilt lazily by the uninitialised branch. The
     * last-page flag is cleared here and is not set anywhere in this class.
     */
    public void reset() 
    {
        _state = eRepeatablePageMasterStates.uninitialised;
        Iterator subitr = _subsequences.iterator();
        while (subitr.hasNext()) 
        {
            Subsequence sub = (Subsequence) subitr.next();
            sub.reset();
        }
        _stateSummary.setIsFirstPageInSequence(true);
        _stateSummary.setIsLastPageInSequence(false);
        _stateSummary.setIsBlankPage(false);
    }

    public void setIsBlankPage(boolean isBlank) 
    {
        _stateSummary.setIsBlankPage(isBlank);
    }

    /**
     * Null is ignored. The container link lets a subsequence report its parent's name.
     */
    public void addSubsequence(Subsequence subsequence) 
    {
        if (subsequence != null) 
        {
            _subsequences.add(subsequence);
            subsequence.setContainer(this);
        }
    }

    /**
     * Returns the first non-null answer from the alternatives subsequences in list order. Other
     * subsequence kinds are skipped, and an empty list gives null.
     */
    public String NameOfPagePositionLastLayout(boolean nowOnFirstPage) 
    {
        if ((_subsequences == null) || (_subsequences.size() == 0)) 
        {
            return null;
        }
        
        Iterator subitr = _subsequences.iterator();
        while (subitr.hasNext()) 
        {
            Subsequence sub = (Subsequence) subitr.next();
            if (sub instanceof RepeatablePageMasterAlternatives) 
            {
                RepeatablePageMasterAlternatives rpma = (RepeatablePageMasterAlternatives) sub;
                String name = rpma.NameOfPagePositionLastLayout(nowOnFirstPage);
                if (name != null) 
                {
                    return name;
                }
            }
        }
        return null;
    }
}
