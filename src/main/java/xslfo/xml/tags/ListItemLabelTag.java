/*
 * Makes AbstractBlockTag create an FOListItemLabel, warns when property 87 is absent, and attaches
 * the label to its list item.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOListItem;
import xslfo.formattingobjects.FOListItemBody;
import xslfo.formattingobjects.FOListItemLabel;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class ListItemLabelTag extends AbstractBlockTag {
    protected void checkAttributesAndConfigure(FOBlock block) {
        if (!block.hasProperty((short) 87)) {
            Logger
                    .getLogger()
                    .warning(
                            "fo:list-item-label at "
                                    + block.getXMLLocation()
                                    + " has no end-indent attribute, will overlap fo:list-item-body, usually end-indent='label-end()'");
        }
    }

    protected FOBlock makeBlock(XMLContext context) {
        return new FOListItemLabel(context.rc);
    }

    /**
     * Walks up the parents to the first FOListItem, sets this block as its label, and returns
     * true. It returns false if the walk reaches the root without one.
     */
    public boolean attachChildObjectToParent(XMLContext context, FOBlock block) {
        ObjectWithAttributes parent = block.getParent();
        while (parent != null) {
            if (parent instanceof FOListItem) {
                ((FOListItem) parent).setLabel((FOListItemLabel) block);
                return true;
            } else {
                // Each FOListItemBody passed on the way logs a warning. For a label inside a body
                // inside an item, the walk warns once and then still sets the label on the item.
                if (parent instanceof FOListItemBody) {
                    Logger
                            .getLogger()
                            .warning(
                                    context.getXMLLocation()
                                            + " found an fo:list-item-label contained in an fo:list-item-body, fo:list-item-label should be child of fo:list-item");
                }
            }
            parent = parent.getParent();
        }
        return false;
    }
}
