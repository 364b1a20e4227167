/*
 * Base for footnote layout strategies: each layout call works on a shared context, and the
 * repairSplit methods rejoin pieces of a split block.
 */
package xslfo.layout.footnotes;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.logical.ObjectWithAttributes;

/** The return value for all of these is true if the layout has been fixed. */
public abstract class FootnoteLayoutImplementation {
    public abstract boolean layout(FootnoteLayoutContext context);

    protected void repairSplit(GenericList blocks) {
        if(blocks.size()>1) {
            ObjectWithAttributes first = (ObjectWithAttributes)blocks.getAt(0);
            ObjectWithAttributes second = (ObjectWithAttributes)blocks.getAt(1);
            if(first instanceof FOBlock && second instanceof FOBlock) {
                FOBlock firstBlock = (FOBlock)first;
                FOBlock secondBlock = (FOBlock)second;
                // If the first two entries come from the same source block or line set, the first
                // is removed and prepended into the second, making one block again; otherwise the
                // list is unchanged.
                if(firstBlock.isSameOriginalBlockOrLineset(secondBlock)) {
                    blocks.RemoveFirst();
                    secondBlock.prepend(firstBlock);
                }
            }
        }
    }

    protected void repairSplit(FootnoteLayoutContext context) {
        repairSplit(context.pendingBlocks);
    }
}
