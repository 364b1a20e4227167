package system;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List operations.
 */
public class ListHelper
{
	/**
	 * Appends all items of source to the end of target.
	 */
	public static void addAll(List target, Collection source)
	{
		// Items are added one at a time, in the order source's iterator returns them.
		for (Iterator itr = source.iterator(); itr.hasNext();)
		{
			target.add(itr.next());
		}
	}
}
