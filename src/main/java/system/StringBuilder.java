/*
 * Wraps the JDK's StringBuilder behind a mutable string whose append, Insert, Remove and Replace
 * return the same object for chaining; methods taking a start index and length turn them into the
 * start and end indexes the JDK expects.
 */
package system;

/**
 * A mutable string of characters.
 */
public class StringBuilder
{
	private final java.lang.StringBuilder _buffer;

	public StringBuilder()
	{
		_buffer = new java.lang.StringBuilder();
	}

	public StringBuilder(String value)
	{
		_buffer = new java.lang.StringBuilder(value);
	}

	public StringBuilder append(String value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(Object value)
	{
		_buffer.append(value);
		return this;
	}

	/**
	 * Appends the other object's current text, read from its inner buffer rather than through
	 * toString.
	 */
	public StringBuilder append(StringBuilder value)
	{
		_buffer.append(value._buffer);
		return this;
	}

	public StringBuilder append(char value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(char[] value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(int value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(long value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(float value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(double value)
	{
		_buffer.append(value);
		return this;
	}

	public StringBuilder append(boolean value)
	{
		_buffer.append(value);
		return this;
	}

	public int length()
	{
		return _buffer.length();
	}

	/**
	 * Truncates the text or pads it with NUL characters to the given length.
	 */
	public void setLength(int length)
	{
		_buffer.setLength(length);
	}

	/** The character at index. */
	public char get(int index)
	{
		return _buffer.charAt(index);
	}

	/** Replaces the character at index. */
	public void put(int index, char ch)
	{
		_buffer.setCharAt(index, ch);
	}

	public StringBuilder Insert(int index, String value)
	{
		_buffer.insert(index, value);
		return this;
	}

	public StringBuilder Insert(int index, char value)
	{
		_buffer.insert(index, value);
		return this;
	}

	/** Removes length characters starting at startIndex. */
	public StringBuilder Remove(int startIndex, int length)
	{
		// The end index is startIndex + length, so Remove(2, 3) on "abcdefg" deletes indexes 2 to
		// 4 and leaves "abfg".
		_buffer.delete(startIndex, startIndex + length);
		return this;
	}

	/** Replaces every occurrence of oldValue by newValue. */
	public StringBuilder Replace(String oldValue, String newValue)
	{
		int index = _buffer.indexOf(oldValue);
		while (index >= 0)
		{
			_buffer.replace(index, index + oldValue.length(), newValue);
			// The search resumes after the inserted text, so a newValue containing oldValue is not
			// replaced again: Replace("a", "aa") on "aa" gives "aaa" and then "aaaa", searching
			// from 2 and then 4.
			index = _buffer.indexOf(oldValue, index + newValue.length());
		}
		return this;
	}

	public String toString()
	{
		return _buffer.toString();
	}

	/** The length characters starting at startIndex. */
	public String toString(int startIndex, int length)
	{
		// Like Remove, this converts length to an end index; toString(1, 2) on "abcd" returns
		// "bc".
		return _buffer.substring(startIndex, startIndex + length);
	}
}
