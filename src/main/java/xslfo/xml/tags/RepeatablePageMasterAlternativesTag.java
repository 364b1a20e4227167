/*
 * Adds a repeatable-page-master-alternatives subsequence to the page sequence master on top of the
 * stack, then pushes it so its own children attach to it. Any other top throws with the element's
 * location.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.RepeatablePageMasterAlternatives;
import xslfo.utils.XMLContext;

public class RepeatablePageMasterAlternativesTag extends Tag {
    public void start(XMLContext context, GenericMap attrs) {

        Object top = context.peek();
        if (!(top instanceof PageSequenceMaster)) {
            throw new LANLENORException(
                    context.getXMLLocation()
                            + " Found "
                            + "fo:repeatable-page-master-alternatives"
                            + " not contained in a "
                            + "fo:page-sequence-master");
        }

        PageSequenceMaster master = (PageSequenceMaster) top;
        RepeatablePageMasterAlternatives reference = new RepeatablePageMasterAlternatives(
                context.rc);
        reference.createProperties(context, attrs);
        // Subsequences are added in the order their elements appear.
        master.addSubsequence(reference);
        context.push(reference);
    }

}
