/*
 * Opens and checks page sequences. start first finishes the previous sequence, then resolves the
 * named page master, resets it, and pushes a new PageSequence. That sequence is also set as
 * current in the assembler. end only checks that a PageSequence is on top of the stack. It neither
 * pops it nor calls super.end, so the sequence stays on the stack.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.masters.AbstractPageMaster;
import xslfo.utils.XMLContext;

public class PageSequenceTag extends Tag {
  
    public void start(XMLContext context, GenericMap attrs) {
      
        // startPageSequence works from a clone taken before endPreviousPageSequence receives the
        // original map. It therefore reads the attributes as they arrived, whatever that call does
        // with the original.
        GenericMap copyOfAttrs = (GenericMap) attrs.clone();
        //
        // finish previous page sequences etc., so that we can output it.
        //
        endPreviousPageSequence(context, attrs);
        //
        // start this page sequence
        //
        startPageSequence(context, copyOfAttrs);
    }
    
    private void startPageSequence(XMLContext context, GenericMap attrs) {

        // master-reference is preferred. master-name is accepted with a warning, and with neither
        // the load stops.
        String name = attrs.getString("master-reference");
        if (name == null) {
            name = attrs.getString("master-name");
            if (name == null) {
                throw new LANLENORException(
                        "fo:page-sequence has no master-reference attribute");
            }
            Logger.getLogger().warning(
                    "fo:page-sequence has no master-reference attribute, using master-name");
        }

        InternalFODocument doc = context.document;
        doc.getPageMasters();
        GenericMap map = doc.getPageMasters();
        // An unknown name, e.g. master-reference="A4" with no master of that name, throws with the
        // element's location.
        AbstractPageMaster master = (AbstractPageMaster) map.get(name);
        if (master == null) {
            throw new RuntimeException(context.getXMLLocation()
                    + " " + "fo:page-sequence" + " has "
                    + "master-reference" + " attribute '" + name
                    + "' which does not exist");
        }
        //
        // prepare the master for a new sequence of pages
        //
        master.reset();
        PageSequence pageSequence = new PageSequence(context.rc);
        pageSequence.setProperties_ZOrder_Parent(attrs, context);
        pageSequence.setPageMaster(master);
        context.push(pageSequence);
        context.saxloaderimpl.setCurrentPageSequenceInAssember(pageSequence);
        
    }
    
    public void end(XMLContext context) {

        // /////////////////////////////////////////////////////////////
        // The page sequence must still be the top element of the
        // stack here; anything else is an error.
        // /////////////////////////////////////////////////////////////
        Object top = context.peek();
        if (!(top instanceof PageSequence)) {
            // "unknown" is used when the top is not an ObjectWithAttributes, including when it is
            // null.
            String location = "unknown";
            if (top instanceof ObjectWithAttributes) {
                ObjectWithAttributes owa = (ObjectWithAttributes) top;
                location = owa.getXMLLocation();
            }
            String msg = location + " error in XML, expected a PageSequence but did not find one, cannot continue";
            Logger.getLogger().severe(msg);
            throw new LANLENORException(msg);
        }

    }
    
}
