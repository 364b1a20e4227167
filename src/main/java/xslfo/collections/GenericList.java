/*
 * ArrayList subclass that adds C#- and STL-style aliases, boxing helpers for primitives,
 * end-access methods that return null when the list is empty, and visitor traversal of IVisitable
 * elements.
 */
package xslfo.collections;

import java.util.ArrayList;
import java.util.Iterator;

import system.object;

import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;

public class GenericList extends ArrayList implements IVisitable
{
	public GenericList()
	{
		super();
	}

	public GenericList(GenericList other)
	{
		super(other);
	}

	public GenericList(int size)
	{
		super(size);
	}

	public boolean empty()
	{
		return super.isEmpty();
	}//empty
	
	public Object getAt(int index)
	{
		return get(index);
	}

	public int getInt(int index)
	{
		// Throws ClassCastException unless the element is an Integer, and NullPointerException if
		// the element is null.
		Integer ix = (Integer)getAt(index);
		return ix.intValue();
	}

	public void setAt(int index, Object obj)
	{
		this.set(index, obj);
	}

	/**
	 * first, last, RemoveFirst and RemoveLast return null on an empty list instead of throwing, so
	 * an empty list cannot be told apart from a stored null.
	 */
	public Object first()
	{
		if(size() == 0)
			return null;
		return get(0);
	}

	public Object last()
	{
		if(size() == 0)
			return null;
		return get(size() - 1);
	}

	public Object RemoveFirst()
	{
		if(size() == 0)
			return null;
		Object first = get(0);
		remove(0);
		return first;
	}

	public void RemoveAt(int pos)
	{
		super.remove(pos);
	}
	
	public Object RemoveLast()
	{
		if(size() == 0)
			return null;
		Object last = get(size() - 1);
		remove(size() - 1);
		return last;
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public void Insert(int pos, Object thing)
	{
		super.add(pos, thing);
	}

	public void add(int item)
	{
		super.add(new Integer(item));
	}
	
	public void add(float item)
	{
			super.add(new Float(item));
	}
	
	public void push_back(object obj)
	{
		super.add(obj);
	}
	
	public void push_front(Object obj)
	{
		super.add(0,obj);
	}
	
	public void push_front(char ch)
	{
		super.add(0,new Character(ch));
	}
	
	public void push_back(int obj)
	{
		super.add(new Integer(obj));
	}
	
	public void push_back(float obj)
	{
		super.add(new Float(obj));
	}
	
	public void push_back(long lng)
	{
		super.add(new Long(lng));
	}

	public void push_back(short s)
	{
		super.add(new Short(s));
	}

	/**
	 * Builds a new reversed list and leaves this one unchanged; Reverse below reorders in place
	 * from an array snapshot.
	 */
	public GenericList reversed()
	{
		GenericList result = new GenericList();
		Object[] objects = this.toArray();
		for(int i = objects.length -1; i >= 0 ; i--)
			result.add(objects[i]);
		return result;
	}//reversed

	public void Reverse()
	{
		Object[] objects = this.toArray();
		this.clear();
		for(int i = objects.length -1; i >= 0 ; i--)
			add(objects[i]);
	}//Reverse
	
	public Object[] ToArray(Object[] arg)
	{
		return super.toArray(arg);
	}
	
	public boolean Remove(Object obj)
	{
		return super.remove(obj);
	}
	public Object put(int pos, Object obj)
	{
		return super.set(pos, obj);
	}
	
public void push_back(Object obj)
{
	add(obj);
}

	/**
	 * Drops elements from the end until at most maxlen remain; a maxlen of zero or below empties
	 * the list.
	 */
	public void truncate(int maxlen)
	{
		while(size() > maxlen && size() > 0)
			super.remove(size()-1);
	}//truncate

	/**
	 * Boxes to Integer, so a Long or Short with the same value is not found; containsLong likewise
	 * matches Long values only.
	 */
	public boolean contains(int i)
	{
		Integer igr = new Integer(i);
		return super.contains(igr);
	}

	/**
	 * Elements that are not IVisitable are skipped, and visiting follows list order.
	 */
	public void accept(IVisitor visitor)
	{
		if(size() < 1)
			return;
		Iterator itr = iterator();
		while(itr.hasNext())
		{
			Object obj = itr.next();
			if(obj instanceof IVisitable)
			{
				IVisitable vis = (IVisitable) obj;
				vis.accept(visitor);
			}
		}
	}
	
	public void add_range(GenericList other)
	{
		if(other != null)
			super.addAll(other);
	}
	public boolean containsLong(long value)
	{
		Long igr = new Long(value);
		return super.contains(igr);
	}
}
