package xslfo.xml.tags.ibex;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.logical.InternalFODocument;
import xslfo.utils.Bookmark;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

/**
 * Class IbexBookmarkTag
 * Represents bookmark element in XSL
 * 
 */
public class IbexBookmarkTag extends Tag
{
     /**
     * Method start
     * Start creation of a bookmark
     */
    public void start(XMLContext context, GenericMap attrs) 
    {
        // read source location
        String destination = attrs.getString("internal-destination");

        // title
        String title = attrs.getString("title");

        // create new bookmark
        Bookmark b = new Bookmark(context.rc);
        // The bookmark is attached only when both internal-destination and title are non-empty.
        // Otherwise a warning is logged and the bookmark is never attached.
        if (destination != null && destination.length() != 0) {
            if (title != null && title.length() != 0)
            {
                b.setProperties_ZOrder_Parent(attrs, context);

                //INTENT: need to make sure we're within either fo:root or another ibex:bookmark
                Object temp = context.peek();
                // The parent is whatever is on top of the context stack. A nested ibex:bookmark
                // becomes a child of it, and one directly under fo:root goes to the document.
                if (temp instanceof Bookmark)
                {
                    Bookmark par = (Bookmark)temp;
                    par.addChild(b);
                }
                else if (temp instanceof InternalFODocument)
                {
                    // top level bookmark, added directly to the document
                    context.document.add(b);
                }
                else
                    Logger.getLogger().warning(new StringBuffer().append(context.getXMLLocation()).append(" found a ibex:bookmark element which is not an immediate child of either").append(" fo:root or another ibex:bookmark element").toString());
            }
            else
                Logger.getLogger().warning(new StringBuffer().append(context.getXMLLocation()).append(" an ibex:bookmark tag has no title attribute").toString());
        }
        else
            Logger.getLogger().warning(new StringBuffer().append(context.getXMLLocation()).append(" an ibex:bookmark tag has no internal-destination attribute").toString());

        // Pushed in every case, including when it was not attached, so nested ibex:bookmark
        // elements find this Bookmark on top of the stack.
        context.push(b);
    }


} // IbexBookmarkTag
