/*
 * Makes AbstractBlockTag create an FOListItemBody, warns when property 86 is absent, and attaches
 * the body to its list item.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOListItem;
import xslfo.formattingobjects.FOListItemBody;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class ListItemBodyTag extends AbstractBlockTag {
    protected void checkAttributesAndConfigure(FOBlock block) {
        if (!block.hasProperty((short) 86)) {
            Logger
                    .getLogger()
                    .warning(
                            "fo:list-item-body at "
                                    + block.getXMLLocation()
                                    + " has no start-indent attribute, will overlap fo:list-item-label, usually start-indent='body-start()'");
        }
    }

    protected FOBlock makeBlock(XMLContext context) {
        return new FOListItemBody(context.rc);
    }

    /**
     * Walks up from the block's parent to the nearest FOListItem, sets this block as that item's
     * body, and returns true. It returns false when no ancestor is a list item.
     */
    public boolean attachChildObjectToParent(XMLContext context, FOBlock block) {
        ObjectWithAttributes parent = block.getParent();
        while (parent != null) {
            if (parent instanceof FOListItem) {
                FOListItem listItem = (FOListItem) parent;
                // A missing label only means the label has not been attached yet, since
                // ListItemLabelTag sets it during its own attach. The body is still set.
                if (listItem.getLabel() == null) {
                    Logger
                            .getLogger()
                            .warning(
                                    context.getXMLLocation()
                                            + " an fo:list-block should contain an fo:list-item-label before the fo:list-item-body, this is a warning only, output will still be correct");
                }
                listItem.setBody((FOListItemBody) block);
                return true;
            }
            parent = parent.getParent();
        }
        return false;

    }
}
