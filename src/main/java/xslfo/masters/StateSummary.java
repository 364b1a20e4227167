/*
 * Describes the page about to be created: first, last, blank and logical number. Page sequence
 * masters set these values, and subsequences read them when matching conditions.
 */
package xslfo.masters;

public class StateSummary
{
    private boolean _isFirstPageInPageSequence;
    private boolean _isLastPageInPageSequence;
    private int _logicalPageNumber;
    private boolean _isBlankPage;
    private int _pagesAllocatedFromSequence = 0;

    public StateSummary()
    {
        _isBlankPage = false;
    }

    /**
     * Called by each subsequence as it hands out a page, so the first-page flag holds only until
     * the first allocation after a reset.
     */
    public void updateForNewPageCreation()
    {
        _isFirstPageInPageSequence = false;
        _pagesAllocatedFromSequence++;
    }

    /**
     * Example: page 3 gives 3 % 2 = 1, which is odd. Page 4 gives 0, which is even. A negative odd
     * number gives -1, which also counts as odd.
     */
    public boolean isOddPage() 
    {
        return (_logicalPageNumber % 2) != 0;
    }

    public boolean isFirstPageInPageSequence() 
    {
        return _isFirstPageInPageSequence;
    }

    public boolean isLastPageInPageSequence() 
    {
        return _isLastPageInPageSequence;
    }

    public boolean isBlankPage() 
    {
        return _isBlankPage;
    }
    
    public void setIsFirstPageInSequence(boolean isFirst)
    {
    	_isFirstPageInPageSequence = isFirst;
    }
    
    public void setIsLastPageInSequence(boolean isLast)
    {
    	_isLastPageInPageSequence = isLast;
    }
    
    public void setIsBlankPage(boolean isBlank)
    {
    	_isBlankPage = isBlank;
    }
    
    public void setLogicalPageNumber(int value)
    {
    	_logicalPageNumber = value;
    }
}
