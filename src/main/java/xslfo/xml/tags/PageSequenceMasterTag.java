/*
 * Registers a page sequence master. The element must appear while the loader is inside the layout
 * master set, and it must carry master-name; otherwise an exception ends loading. The master is
 * built and registered with the loader, then pushed.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.masters.PageSequenceMaster;
import xslfo.utils.XMLContext;

public class PageSequenceMasterTag extends Tag {
  
    public void start(XMLContext context, GenericMap attrs) {

        if (!context.saxloaderimpl.getInLayoutMasterSet()) {
            throw new LANLENORException(
                    "found fo:page-sequence-master element not inside fo:layout-master-set element ");
        }

        final String name = attrs.getString("master-name");

        if (name == null) {
            throw new LANLENORException(context.getXMLLocation() + " "
                    + "fo:page-sequence-master" + " is missing "
                    + "master-name");
        }

        PageSequenceMaster master = new PageSequenceMaster(context.rc, name);
        master.createProperties(context, attrs);

        // The master is registered before it is pushed, so nested subsequence tags find it on top
        // of the stack while the loader already knows it.
        context.saxloaderimpl.addPageMaster(master);
        context.push(master);
    }
    
}
