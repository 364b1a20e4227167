/*
 * Hashtable subclass with overloads that box int, long, short and char keys and values, plus typed
 * getters that cast on read. Integer and Long keys are distinct, so an entry put with a long key
 * is only found through the long overloads.
 */
package xslfo.collections;

import java.util.Hashtable;

public class GenericMap extends Hashtable
{
	public GenericMap()
	{
		super();
	}

	public GenericMap(GenericMap other)
	{
		super(other);
	}

	public Object get(int key)
	{
		return super.get(new Integer(key));
	}
	/**
	 * Returns 0 for a missing key, while getInt(int) below throws NullPointerException in that
	 * case.
	 */
	public int getInt(Object key)
	{
		Integer i = (Integer)get(key);
		if(i == null)
			return 0;
		return i.intValue();
	}
	
	/**
	 * Returns 0 when the key is missing; a stored Integer throws ClassCastException.
	 */
	public long getLong(Object key)
	{
		Long i = (Long)get(key);
		if(i == null)
			return 0;
		return i.longValue();
	}
	
	/**
	 * Accepts a Short or an Integer value and narrows an Integer, so 70000 becomes 4464; a missing
	 * key or any other type throws ClassCastException.
	 */
	public short getShort(Object key)
	{
		Object obj = get(key);
		if(obj instanceof Short)
		{
			Short i = (Short)get(key);
			return i.shortValue();
		}
		if(obj instanceof Integer)
		{
			Integer i = (Integer)get(key);
			return (short) i.intValue();
		}
		throw new ClassCastException();
	}

	public int getInt(int key)
	{
		Integer i = (Integer)get(new Integer(key));
		return i.intValue();
	}
	
	public String getString(Object key)
	{
		return (String)get(key);
	}
	public String getString(long key)
	{
		return (String)get(new Long(key));
	}
	
	public boolean contains(int i)
	{
		return super.containsKey(new Integer(i));
	}

	/**
	 * Tests keys, unlike Hashtable.contains, which tests values.
	 */
	public boolean contains(Object obj)
	{
		return super.containsKey(obj);
	}
	public void put(int key, int value)
	{
		super.put(new Integer(key), new Integer(value));
	}
	
	public void put(long key, String value)
	{
		super.put(new Long(key), value);
	}
	
	public void put(String key, long value)
	{
		super.put(key, new Long(value));
	}
	
		
	public void setString(String key, String value)
	{
		super.put(key, value);
	}
	public void setObject(int key, Object value)
	{
		super.put(new Integer(key), value);
	}
	
	public void setObject(Object key, Object value)
	{
		super.put(key, value);
	}

	public void put(String key, int value)
	{
		super.put(key, new Integer(value));
	}

	public void put(String key, short value)
	{
		super.put(key, new Short(value));
	}
	
	public void put(int key, Object value)
	{
		super.put(new Integer(key), value);
	}
	
	public void add(String key, int value)
	{
		super.put(key, new Integer(value));
	}
	
	public void add(char key, char value)
	{
		super.put(new Character(key), new Character(value));
	}
	
	public void Remove(String key)
	{
		super.remove(key);
	}
	
	public void add(Object key, Object value)
	{
		super.put(key, value);
	}
	
	public boolean containsKey(int key)
	{
		return super.containsKey(new Integer(key));
	}

	public boolean containsKey(long key)
	{
		return super.containsKey(new Long(key));
	}

	public Object getObject(int key)
	{
		return super.get(new Integer(key));
	}
	
	public Object getObject(String key)
	{
		return super.get(key);
	}
	
	public Object getObject(Object key)
	{
		return super.get(key);
	}
	

}//class
