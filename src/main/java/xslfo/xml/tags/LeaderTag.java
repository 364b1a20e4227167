/*
 * Handles a leader element at its start. It builds an FOLeader from the attributes and replaces an
 * unsupported pattern value with a supported one. It appends the leader inline to the current text
 * destination when one exists, and always pushes it.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOLeader;
import xslfo.properties.Property;
import xslfo.utils.XMLContext;
import xslfo.xml.SAXLoaderImplFO;

/**
 * display a line in the text
 * 
 */

public class LeaderTag extends Tag {

    public void start(XMLContext context, GenericMap attrs) {
        FOLeader leader = new FOLeader(context.rc);
        leader.setProperties_ZOrder_Parent(attrs, context);
        Property prop = leader.get((short) 149);
        String pattern = prop.getString(leader);
        // The "use-content" value of property 149 is logged and overwritten as "dots", so later
        // reads of the property see "dots".
        if ("use-content".equals(pattern)) {
            Logger
                    .getLogger()
                    .warning(
                            "fo:leader at "
                                    + leader.getXMLLocation()
                                    + " pattern='use-content' is not supported, using 'dots'");
            prop.setSpecified(context.rc, "dots");
        }
        SAXLoaderImplFO impl = context.saxloaderimpl;
        // Without a text destination the leader is only logged, not appended, yet it is still
        // pushed below.
        if (impl.textDestinationExists()) {
            impl.appendInlineToCurrentTextDestination(leader);
        } else {
            Logger.getLogger().warning(
                    "Found a fo:leader element outside a fo:block element ");
        }
        context.push(leader);
    }

}
