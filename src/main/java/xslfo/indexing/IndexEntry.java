package xslfo.indexing;

/** Defines a page range for an indexed item
 */
public abstract class IndexEntry
{
	/**
	 * The base type never matches an id. Only IndexEntryRange overrides this.
	 */
	public boolean isRangeForId(String id)
 	{
		return false;
	}
	protected int _startPage;
	protected int _endPage;

   /** Some ranges do not have a definite start or end */
	public boolean isOpenEnded() {return false;}
	public void update(int pageno){}

	public int getStartPage() {return _startPage;}
	public int getEndPage() {return _endPage;}

	/**
	 * The fields are changed here: an end before the start is raised to the start, except when the
	 * start is 0. For example, 5 and 3 print "5", while 5 and 7 print "5", the separator, then
	 * "7".
	 */
	public void getText(system.StringBuilder buff, String indexRangeSeparator)
	{
		// clean up
		if (_startPage != 0
			&& _endPage < _startPage)
		{
			_endPage = _startPage;
		}
		if (_startPage == _endPage)
		{
			buff.append(_startPage);
		}
		else
		{
			buff.append(_startPage)
				.append(indexRangeSeparator)
				.append(_endPage);
		}
	}
	public void close()
	{

	}
}
