package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOFlow;
import xslfo.formattingobjects.FOMarkerBlock;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.interfaces.IContainChildren;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.utils.XMLContext;

/**
 * caches the XML of an fo:marker and stores it in an FOMarkerBlock
 * 
 */

public class MarkerTag extends Tag {
    //
    // e.g. <fo:marker marker-class-name="X.1">
    //
    public void start(XMLContext context, GenericMap attrs) {
        context.peek();
        // The cache is reset before the start element is recorded, so the cached XML always begins
        // with this fo:marker.
        context.caching = true;
        context.cacheReset();
        context.cacheAddElement("fo:marker", attrs);
        //
        // create the marker content
        //
        FOMarkerBlock markerBlock = new FOMarkerBlock(context.rc);
        //
        // transfer attributes to the marker block and find its parent
        // before the marker block is pushed onto the stack.
        //
        markerBlock.setProperties_ZOrder_Parent(attrs, context);
        // Properties are set before the push, so the parent found is the enclosing object, not the
        // marker itself.
        context.push(markerBlock);
        
        String className = markerBlock.get((short) 168).getString(markerBlock);
        // A marker without a class name is not registered with the rendering context.
        if (className != null) {
            context.rc.addMarker(className, markerBlock);
        }

        PageSequence ps = markerBlock.getContainingPageSequence();
        if (ps != null) {
            markerBlock.setOwningPageSequenceObjectNumber(ps
                    .getObjectNumber());
        }
        //
        // if parent of markerBlock is a FOFlow or FOStatic then
        // we set the marker to 'top-level' else it is
        // not top-level.
        //
        ObjectWithAttributes parent = markerBlock.getParent();
        // Only a direct child of a flow or static content counts as top-level.
        if (parent != null
                && (parent instanceof FOFlow || parent instanceof FOStaticContent)) {
            markerBlock.setIsTopLevel(true);
        }
        //
        // cache the marker on the (original) parent of the marker
        //
        if (parent != null) {
            parent.addMarker(markerBlock);
        }
    }

    public void end(XMLContext context) {
        // /////////////////////////////////////////////////////////////
        // if we end and we have been caching between start and end,
        // take the cache content and store it in the FOMarkerBlock.
        // This way we can output the XML easily.
        // /////////////////////////////////////////////////////////////
        context.cacheEndElement("fo:marker");
        ObjectWithAttributes top = context.peek();
        if (top instanceof FOMarkerBlock) {
            FOMarkerBlock content = (FOMarkerBlock) top;
            content.setOuterXML(context.cache.toString());
            // Caching stops only when the marker block is on top.
            context.caching = false;
        }

        super.end(context);

        ObjectWithAttributes parent = top.getParent();
        //
        // we may contain some children
        //
        if (parent instanceof IContainChildren) {
            IContainChildren itf = (IContainChildren) parent;
            if (itf.hasAnyChildren()) {
                // the marker is added to its parent in start()
            }
        }

    }
}
