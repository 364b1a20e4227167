/*
 * Page range tied to an element id. The start page is set at construction, and update moves the
 * end to the latest page seen.
 */
package xslfo.indexing;

public class IndexEntryRange extends IndexEntry
{
	public IndexEntryRange(String id, int pageno)
	{
		_id = id;
		_startPage = pageno;
	}
	private String _id;

	/**
	 * A null id never matches.
	 */
	public boolean isRangeForId(String id)
	{
		if (id != null
			&& id.equals(_id))
		{
			return true;
		}
		return false;
	}
	public void update(int pageno)
	{
		_endPage = pageno;
	}

	public void setStartPageNumber(int arg)
	{
		_startPage = arg;
	}
	public void setEndPageNumber(int arg)
	{
		_endPage = arg;
	}
}
