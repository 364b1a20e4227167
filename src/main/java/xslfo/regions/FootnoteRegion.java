package xslfo.regions;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOFootnote;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * Holds the FOFootnote blocks belonging to one body region.
 */
public class FootnoteRegion extends FORegion
{
    public FootnoteRegion(RenderingContext rc, LogicalPage page, String name, int type)
    {
        super(rc, page, name, type);
    }

    public void removeFootnote(FOFootnote fn)
    {
        super.remove(fn);        
    }
    public void add(FOFootnote fn)
    {
		// This skips duplicates, so a footnote pending from the previous page is not listed twice.
		addBlockNoDuplicates(fn);
    }

    public void retainOnlyFootnotesForTheseAnchorIds(GenericList footnoteIdsOnPage)
    {
        // we need to check whether each of our local
        // collection of footnotes has an ID that
        // is within the collection supplied

        GenericList existing = getTopLevelBlocks();

        if (footnoteIdsOnPage != null && footnoteIdsOnPage.size()==0)
        {
        }

        if (existing !=null && existing.size() > 0)
        {
            int i =0;
            while (i < existing.size())
            {
                // Blocks that are not footnotes are always kept.
                ObjectWithAttributes item = (ObjectWithAttributes)existing.getAt(i);
                if (item instanceof FOFootnote)
                {
                    FOFootnote fn = (FOFootnote)item;
                    if (!fn.getPendingFromPreviousPage()) // always keep footnotes carried forward
                    {
                        // Footnotes are matched by number against the anchor ids collected from
                        // the body's blocks.
                        if (!footnoteIdsOnPage.contains(fn.getFootnoteNumber()))
                        {
                            // This removes straight from the live block list; the depth estimate
                            // is not changed.
                            existing.RemoveAt(i);
                            continue; // we've removed one, so don't increment i !!
                        }
                    }
                }
                i++;
            }
        }
    }

}
