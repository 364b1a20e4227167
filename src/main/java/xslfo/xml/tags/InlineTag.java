/*
 * Builds inline objects and decides at the close whether an empty one still reaches the text
 * destination. Inside a footnote, start makes a numbered footnote anchor instead of a plain
 * FOInline. end hands an anchor with no content, or an inline with no text that has property 221,
 * to the current text destination.
 */
package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOFootnote;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOInlineFootnoteAnchor;
import xslfo.interfaces.ITextDestination;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class InlineTag extends Tag {

    public void start(XMLContext context, GenericMap attrs) {

        FOInline inline = null;
        ObjectWithAttributes top = context.peek();
        // The anchor takes its number from the enclosing footnote, which must be on top of the
        // stack when this element opens.
        if (top != null && top instanceof FOFootnote) {
            FOFootnote fn = (FOFootnote) top;
            FOInlineFootnoteAnchor anchor = new FOInlineFootnoteAnchor(
                    context.rc, fn.getFootnoteNumber());
            inline = anchor;
        } else
            inline = new FOInline(context.rc);
        inline.setProperties_ZOrder_Parent(attrs, context);
        context.push(inline);
    }

    public void end(XMLContext context) {
        ObjectWithAttributes top = context.peek();
        if (top instanceof FOInline) {
            FOInline topinline = (FOInline) top;
            //
            // an anchor with no content is still added to the
            // text destination
            //
            if (top instanceof FOInlineFootnoteAnchor) {
                FOInlineFootnoteAnchor anchor = (FOInlineFootnoteAnchor) top;
                if (!anchor.hasContent()) {
                    ITextDestination dest = context.peekTextDestination();
                    // The inline is popped for a moment so that peek yields the object beneath it
                    // as the second argument to addText. It is then pushed back so super.end finds
                    // the stack as it was.
                    ObjectWithAttributes inline = context.pop();
                    if (dest != null)
                        dest.addText(anchor, context.peek());
                    context.push(inline);
                }
            } else if (!topinline.hasAnyText()
                    && topinline.hasProperty((short) 221)) {
                ITextDestination dest = context.peekTextDestination();
                ObjectWithAttributes inline = context.pop();
                if (dest != null)
                    dest.addText(topinline, context.peek());
                context.push(inline);
            }

        }
        super.end(context);
    }
}
