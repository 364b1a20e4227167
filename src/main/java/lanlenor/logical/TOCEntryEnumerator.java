/*
 * Iterates a GenericList by index. The index starts at -1, so the first next() returns element 0,
 * and hasNext is true while index + 1 is below the list size.
 */
package lanlenor.logical;

import java.util.Iterator;

import xslfo.collections.GenericList;

public class TOCEntryEnumerator
	implements Iterator
{
    private GenericList _collection;
    private int _index;
    public TOCEntryEnumerator(GenericList list)
    {
        _collection = list;
        _index = -1;
    }
    public boolean hasNext()
    {
        return (_index + 1) < (_collection.size());
    }
    public Object next()
    {
        ++_index;
        return _collection.get(_index);
    }
    /**
     * Removal is not supported; calling it always throws.
     */
    public void remove()
    { throw new RuntimeException("not implemented"); }
}
