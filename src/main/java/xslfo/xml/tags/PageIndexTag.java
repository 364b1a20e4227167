/*
 * Builds an FOPageIndex from the element's attributes and pushes it onto the context stack.
 * Closing is left to the base Tag.
 */
package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOPageIndex;
import xslfo.utils.XMLContext;

/**
 * pushes an FOPageIndex for the page index element.
 *
 */

public class PageIndexTag extends Tag {
  
    public void start(XMLContext context, GenericMap attrs) {
      
      FOPageIndex index = new FOPageIndex(context.rc);
      index.setProperties_ZOrder_Parent(attrs,context);
      context.push(index);
      
    }
    
}
