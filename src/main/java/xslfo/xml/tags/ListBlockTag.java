/*
 * Makes AbstractBlockTag create an FOListBlock. Every other step is inherited unchanged.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOListBlock;
import xslfo.utils.XMLContext;

public class ListBlockTag extends AbstractBlockTag {
    protected FOBlock makeBlock(XMLContext context) {
        return new FOListBlock(context.rc);
    }

}
