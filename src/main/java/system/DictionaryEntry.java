package system;

/**
 * A key and value pair of a dictionary.
 */
public class DictionaryEntry
{
	public Object Key;
	public Object Value;

	/**
	 * Key and Value both start null, and nothing checks them.
	 */
	public DictionaryEntry()
	{
	}
}
