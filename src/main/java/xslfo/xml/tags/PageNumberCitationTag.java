/*
 * Builds a page-number-citation inline and warns when property 226 is absent. The inline is still
 * appended to the current text destination and then pushed.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOPageNumberCitationInline;
import xslfo.utils.XMLContext;

public class PageNumberCitationTag extends Tag {
  
    public void start(XMLContext context, GenericMap attrs) {
      FOInline inline = new FOPageNumberCitationInline(context.rc);
      inline.setProperties_ZOrder_Parent(attrs,context);
      if (!inline.hasProperty((short) 226)) {
          Logger.getLogger().warning("a fo:page-number-citation does not have a ref-id attribute");
      }
      // The append happens at start, before any content, so the inline sits in the text at the
      // citation's position.
      context.saxloaderimpl.appendInlineToCurrentTextDestination(inline);
      context.push(inline);
    }
    
}
