package system;

import java.util.Iterator;

/**
 * A collection whose elements can be walked with an iterator.
 */
public interface IEnumerable extends Iterable
{
	/**
	 * Redeclared from Iterable with the raw Iterator type.
	 */
	Iterator iterator();
}
