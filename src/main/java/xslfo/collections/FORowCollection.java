/*
 * Doubly linked list of FOTableRow objects whose head, tail and count are kept consistent by the
 * push and remove methods. Rows are appended or prepended in constant time and read by walking
 * from the head. The list can be copied out to ArrayList or GenericList snapshots, deep-cloned, or
 * walked by a visitor. getPreceedingRows supplies the rows just before a given one for error
 * reports.
 */
package xslfo.collections;

import java.util.ArrayList;
import java.util.List;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;

import xslfo.formattingobjects.FOTableRow;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;

public class FORowCollection implements Cloneable, IVisitable
{
    private int _count;
    /**
     * Incremented by the push methods and by RemoveFirst, RemoveLast and RemoveAt.
     */
    private int _version;
    private FORowCollectionNode _start;
    private FORowCollectionNode _end;

    /**
     * Each row is cloned in order and appended, so the copy gets its own nodes and cloned rows; an
     * empty list gives an empty copy.
     */
    public Object clone()
    {
        FORowCollection clone = new FORowCollection();
        if(_count > 0)
        {
            for(FORowCollectionNode posn = _start; posn != null; posn = posn.next)
            {
                FOTableRow clonerow = (FOTableRow) posn.ptr.clone();
                clone.push_back(clonerow);
            }
        }
        return clone;
    }

    public FOTableRow get(int index)
    {
        // Walks from the head, so the cost grows with the index; an index at or past the count
        // throws LANLENORException.
        if(_count <= index)
            throw new LANLENORException("rowcollection index out of range, requested index " + index + " size is " + _count);

        FORowCollectionNode pos = _start;
        for(int i = 0; i < index; i++)
        {
            pos = pos.next;
        }
        return pos.ptr;
    }

    /**
     * the end of the collection or null if empty
     * @return
     */
    public FOTableRow last()
    {
        if(_count == 0)
            return null;
        return _end.ptr;
    }

    public FORowCollectionNode start()
    {
        return _start;
    }

    public FORowCollectionNode end()
    {
        return _end;
    }

    /**
     * the start of the collection or null if empty
     * @return
     */
    public FOTableRow first()
    {
        if(_count == 0)
            return null;
        return _start.ptr;
    }

    public boolean isEmpty()
    {
        return _count == 0;
    }

    public int size()
    {
        return _count;
    }

    public FOTableRow RemoveFirst()
    {
        // Throws on an empty list; with exactly one row, both ends are cleared together so head
        // and tail stay in agreement.
        if(_start == null)
            throw new RuntimeException("RemoveFirst called on empty list");
        FOTableRow rc = null;

        if(_count == 1)
        {
            rc = _start.ptr;
            _end = null;
            _start = null;
            _count = 0;
        }//if
        else
        {
            rc = _start.ptr;
            _start = _start.next;
            // Clearing the new head's back link detaches the removed node from the chain.
            _start.prev = null;
            _count--;
        }//else
        _version++;
        return rc;
    }//RemoveFirst

    public FOTableRow RemoveLast()
    {
        if(_start == null)
            throw new RuntimeException("RemoveLast called on empty list");
        FOTableRow rc = null;

        if(_count == 1)
        {
            rc = _start.ptr;
            _end = null;
            _start = null;
            _count = 0;
        }//if
        else
        {
            // The previous node becomes the tail and its forward link is cleared, the tail-side
            // counterpart of RemoveFirst.
            rc = _end.ptr;
            _end = _end.prev;
            _end.next = null;
            _count--;
        }//else
        _version++;
        return rc;
    }

    public void RemoveAt(int index)
    {
        // An empty list is left untouched and its version is not bumped.
        if(_start == null)
            return;
        // The first and last positions reuse RemoveFirst and RemoveLast to keep the ends right,
        // and other positions splice the node out; for example, in A,B,C,D RemoveAt(2) links B
        // directly to D.
        if(index == 0)
            RemoveFirst();
        else if(index + 1 == _count)
            RemoveLast();
        else
        {
            FORowCollectionNode ptr = _start;
            if(ptr != null)
            {
                boolean ok = true;
                for(int i = 0; i < index; i++)
                {
                    ptr = ptr.next;
                    if(ptr == null)
                    {
                        ok = false;
                        break;
                    }
                }
                if(ok)
                {
                    if(ptr != null)
                    {
                        if(ptr.next == null)
                        {
                            FORowCollectionNode secondToLast = ptr.prev;
                            secondToLast.next = null;
                            _end = secondToLast;
                        }
                        else
                        {
                            FORowCollectionNode oneBefore = ptr.prev;
                            oneBefore.next = ptr.next;
                            ptr.next.prev = oneBefore;
                        }
                    _count--;
                    }
                }
            }
        }
        _version++;
    }//RemoveAt
    
    /**
     * Matches by reference and removes only the first node holding this exact row; a row not in
     * the list is ignored.
     */
    public void remove(FOTableRow row)
    {
    	if(row == null)
    		return;
    	if(_count == 0)
    		return;
    	if(_count == 1)
    	{
    		if(_start.ptr == row)
    			RemoveFirst();
    		return;
    	}
    	// Relinks the neighbours, and moves the head or tail pointer when the match sits at an
    	// end.
    	for(FORowCollectionNode pos = _start; pos != null; pos = pos.next)
    	{
    		if(pos.ptr == row)
    		{
    			if(pos.prev != null)
    				pos.prev.next = pos.next;
    			if(_end == pos)
    				_end = pos.prev;
    			if(pos.next != null)
    				pos.next.prev = pos.prev; 
    			if(_start == pos)
    				_start = pos.next;
    			_count--;
    			return;
    		}
    	}//for
    }
    
    /**
     * Returns the new count, for example 1 after pushing onto an empty list.
     */
    public int push_back(FOTableRow value)
    {
        FORowCollectionNode node = new FORowCollectionNode();
        node.ptr = value;

        if(_start == null)
        {
            _end = node;
            _start = node;
            _count = 1;
        }//if
        else
        {
            _end.next = node;
            node.prev = _end;
            _end = node;
            _count++;
        }//else
        _version++;
        return _count;
    }//push_back

    public int push_front(FOTableRow value)
    {
        FORowCollectionNode node = new FORowCollectionNode();
        node.ptr = value;

        if(_start == null)
        {
            _end = node;
            _start = node;
            _count = 1;
        }//if
        else
        {
            _start.prev = node;
            node.next = _start;
            _start = node;
            _count++;
        }//else
        _version++;
        return _count;
    }//push_front

    /**
     * A snapshot in list order: later changes to this collection do not alter the returned list,
     * though the rows themselves are shared.
     */
    public List getArrayList()
    {
        ArrayList list = new ArrayList(size());
        for(FORowCollectionNode node = _start; node != null; node = node.next)
        {
            list.add(node.ptr);
        }
        return list;
    }//getArrayList;

    public GenericList getGenericList()
    {
        GenericList list = new GenericList(size());
        for(FORowCollectionNode node = _start; node != null; node = node.next)
        {
            list.add(node.ptr);
        }
        return list;
    }//getGenericList;

    /**
     * Visits rows from head to tail and skips null entries.
     */
    public void accept(IVisitor visitor)
    {
        for(FORowCollectionNode node = _start; node != null; node = node.next)
        {
            if(node.ptr != null)
                node.ptr.accept(visitor);
        }
    } //accept

    /**
     * for reporting state behind some error, get the upto rows preceeding
     * the target row
     * @param target
     * @param numToFetch
     * @return
     */
    public FOTableRow[] getPreceedingRows(FOTableRow target, int numToFetch)
    {
        // Counts the nodes before the first one whose row TypeHelper.ReferenceEquals reports as
        // the target; null rows never match.
        FORowCollectionNode node = _start;
        FORowCollectionNode location = null;
        int preceeding = 0;
        while(node != null)
        {
            if(node.ptr != null && TypeHelper.ReferenceEquals(node.ptr, target))
            {
                location = node;
                break;
            }
            node = node.next;
            preceeding++;
        }//while

        // end of collection or none found, can't do anything here
        if(location == null)
            return new FOTableRow[0];

        // For example, with rows A,B,C,D, target D and numToFetch 2: preceeding is 3 and possible
        // is 2, and walking back fills result[1]=C, then result[0]=B, giving B,C in list order.
        int possible = Math.min(preceeding, numToFetch);
        FOTableRow[] result = new FOTableRow[possible];
        for(int i = 0; i < possible && node != null; i++)
        {
            node = node.prev;
            if(node == null)
                break;
            result[possible-1-i] = node.ptr;
        }
        return result;
    }//getPreceedingRows
}//class FORowCollection
