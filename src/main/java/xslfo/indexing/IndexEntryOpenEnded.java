package xslfo.indexing;

public class IndexEntryOpenEnded extends IndexEntry
{
	/**
	 * The end stays 0 until update is called. close then raises it to the start.
	 */
	public IndexEntryOpenEnded(int arg)
	{
		_startPage = arg;
	}
	public boolean isOpenEnded() {return true;}
	public void update(int arg) {_endPage = arg;}

   /** Close off the range so it ends no earlier than it starts */
	public void close()
	{
		// A start of 0 is exempt, so the range is left as it is.
		if (_startPage != 0
			&& _endPage < _startPage)
		{
			_endPage = _startPage;
		}
	}
}
