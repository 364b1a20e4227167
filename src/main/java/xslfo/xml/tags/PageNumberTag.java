/*
 * Builds a page-number inline, appends it to the current text destination at start, and pushes it.
 */
package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOPageNumberInline;
import xslfo.utils.XMLContext;

public class PageNumberTag extends Tag {
  
    public void start(XMLContext context, GenericMap attrs) {
      FOInline inline = new FOPageNumberInline(context.rc);
      inline.setProperties_ZOrder_Parent(attrs,context);
      context.saxloaderimpl.appendInlineToCurrentTextDestination(inline);
      context.push(inline);
    }
    
}
