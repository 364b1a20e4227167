/*
 * Holds one table-of-contents node: section number, title text, level, target logical page and an
 * open flag. Children are kept in a map keyed by the integer that follows this entry's number in
 * the child's number. iterator and contents both return the children in the order the map's key
 * set yields.
 */
package lanlenor.logical;

import java.util.Iterator;

import system.Convert;
import system.DictionaryEntry;
import system.IEnumerable;
import system.TreeMap2;

import xslfo.collections.GenericList;

public class TOCEntry
    implements IEnumerable
{
    /**
     * Maps the child's final number part, as an int, to the child entry.
     */
    private TreeMap2 _children = new TreeMap2();
    private String _uid;
    private int _level;
    private String _number;
    private String _text;
    private int _logicalPageNumber;
    private boolean _open;

    public String getContent()
    {
        system.StringBuilder buff = new system.StringBuilder();
        // Example: number "2.3" and text "Intro" give Section 2.3, "Intro".
        buff.append("Section ").append(_number).append(", \"").append(_text).append("\"");
        return buff.toString();
    }
    
    public void setUID(String s)
    { _uid = s; }

    public String getUID()
    { return _uid; }
    
    public void setLogicalPageNumber(int n)
	{ _logicalPageNumber = n; }

	public int getLevel()
	{ return _level; }

	public String getText()
	{ return _text; }

	public void setLevelAndText(int level, String number, String text)
	{
		_level = level;
		_number = number;
		_text = text;
	}
	
	public void setOpen(boolean v)
	{
	    _open = v;
	}
	
	public String getNumber()
	{
		return _number;
	}
	
	public String getNumberOfParent()
	{
		system.StringBuilder buff = new system.StringBuilder(_number);
		// Cuts at the last dot: "2.3.1" gives "2.3", while "4" or ".5" (no dot, or dot at index 0)
		// come back unchanged; a null number throws.
		int pos = _number.lastIndexOf(".");
		if ( pos > 0 )
		{
			int newLen = Math.max(0, pos);
			buff.setLength(newLen);
		}
		return buff.toString();
	}

	/**
	 * Only the length of this entry's number is used to strip the prefix; the prefix text itself
	 * is not compared with the child's number.
	 */
	public void addChild(TOCEntry e)
	{
		String childNumber = e.getNumber();		
		int mylen = 0;
		if ( this._number != null )
			mylen = this._number.length();
		if ( childNumber != null &&
			 childNumber.length() + 1 > mylen)
		{
			// Strip this entry's number and the following '.'
			if ( mylen > 0 )
				childNumber = childNumber.substring(mylen + 1);
			try
			{
				// A remainder that is not a plain integer, such as "7.1" from "2.7.1", makes the
				// parse throw, and the child is silently not added.
				int numeric = Convert.ToInt32(childNumber, 10);
				this._children.add(numeric,e);
			}
			catch (Exception unused)
			{ }
		}
	}
	
	public Iterator iterator()
	{
	    // Builds a snapshot list, so children added after this call are not seen by the returned
	    // iterator.
	    GenericList list = new GenericList();

	    {
            // Reused scratch holder; only its Value is kept, added to the list.
            DictionaryEntry entry = new DictionaryEntry();
            Iterator entryitr = _children.keySet().iterator();
            while ( entryitr.hasNext() )
            {
                entry.Key = entryitr.next();
                entry.Value = this._children.get(entry.Key);
                list.add(entry.Value);
            }
        }
	            
        return new TOCEntryEnumerator(list); 
	}
	
	/**
	 * Same children in the same order as iterator, but returned as a new list.
	 */
	public GenericList contents()
	{
        GenericList list = new GenericList();
        
        DictionaryEntry entry = new DictionaryEntry();
        Iterator entryitr = _children.keySet().iterator();
        while ( entryitr.hasNext() )
        {
            entry.Key = entryitr.next();
            entry.Value = this._children.get(entry.Key);
            list.add(entry.Value);
        }
                
        return list;		
	}

	public int page()
	{
		return this._logicalPageNumber;
	}

}
