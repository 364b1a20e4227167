/*
 * Removes index entries whose pages are all claimed by earlier entries, keeping the first to reach
 * each page.
 */
package xslfo.indexing;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;

/** Helper for handling indexs
*/
public class IndexHelper
{
	private IndexHelper() {}

	public static GenericList  collapse(GenericList entries)
	{
		if (entries == null
			|| entries.size() == 0)
		{
			return entries;
		}
		GenericMap covered = new GenericMap();
		GenericList result = new GenericList();
		Iterator entryitr = entries.iterator();
		while (entryitr.hasNext())
      {
			IndexEntry entry = (IndexEntry) entryitr.next();
			// Open-ended entries are closed first so their end is not below their start.
			if (entry.isOpenEnded())
			{
				entry.close();
			}

			// see if all pages are covered
			int endPage = Math.max(entry.getStartPage(), entry.getEndPage());
			boolean allCovered = true;
			// Example: with pages 3-5 claimed, an entry 4-5 is dropped, while 4-6 is kept and
			// claims 4-6 again.
			for (int i=entry.getStartPage();i<=endPage;i++)
			{
			   if (!covered.contains(i))
			   {
				   allCovered = false;
				   break;
			   }
			}
			if (!allCovered)
         {
				for (int i=entry.getStartPage(); i<=endPage; i++)
				{
			      covered.setObject(i,entry);
				}
		      result.push_back(entry);
			}
			// else already claimed

		}
		return result;
	}
}
