package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableAndCaption;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

/**
 * <p>Title: TableTag</p>
 * <p>Description: fo:table </p>
 */

public class TableTag extends AbstractBlockTag
{
	protected FOBlock makeBlock(XMLContext context)
	{
		return new FOTable(context.rc);
	}


    /**
     * Attach the table to its FOTableAndCaption parent if it has one,
     * otherwise do the default attaching.
     * @param context provides information about the state of the parser.
     * @param block the block 
     * @return true if successful.
     */
    public boolean attachChildObjectToParent(XMLContext context, FOBlock block)
    {
        ObjectWithAttributes parent = block.getParent();
        // A table inside fo:table-and-caption is stored as that parent's table rather than added
        // as ordinary content. Every other parent gets the default attaching.
        if (parent != null && parent instanceof FOTableAndCaption)
        {
            FOTableAndCaption tac = (FOTableAndCaption) parent;
            tac.setTable((FOTable)block);
            return true;
        }
        return super.attachChildObjectToParent(context,block);
    }
}
