package system;

import java.util.TreeMap;

/**
 * A map kept sorted by its keys (Integer or String keys).
 */
public class TreeMap2 extends TreeMap
{
	public TreeMap2()
	{
		super();
	}

	/**
	 * Adds an entry; a key that is already present is an error.
	 */
	public void add(Object key, Object value)
	{
		// Unlike put, which would replace the value, a key that is already present throws.
		if (containsKey(key))
			throw new IllegalArgumentException("An entry with the same key already exists: " + key);
		put(key, value);
	}
}
