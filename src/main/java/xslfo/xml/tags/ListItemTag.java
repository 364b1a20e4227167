/*
 * Makes AbstractBlockTag create an FOListItem and attaches it to the nearest enclosing list block.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOListBlock;
import xslfo.formattingobjects.FOListItem;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class ListItemTag extends AbstractBlockTag {
    protected FOBlock makeBlock(XMLContext context) {
        return new FOListItem(context.rc);
    }

    /**
     * Walks up the parents to the first FOListBlock, adds the item to it, and returns true. It
     * returns false when there is none.
     */
    public boolean attachChildObjectToParent(XMLContext context, FOBlock block) {
        ObjectWithAttributes parent = block.getParent();
        while (parent != null) {
            if (parent instanceof FOListBlock) {
                ((FOListBlock) parent).add((FOListItem) block);
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
