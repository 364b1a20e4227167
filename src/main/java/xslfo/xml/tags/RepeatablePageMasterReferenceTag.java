/*
 * Adds a repeatable-page-master-reference subsequence to the page sequence master on top of the
 * stack, then pushes it. A missing master-reference or a wrong parent stops loading with an
 * exception.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.logical.ObjectWithAttributes;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.RepeatablePageMasterReference;
import xslfo.utils.XMLContext;

public class RepeatablePageMasterReferenceTag extends Tag {
    public void start(XMLContext context, GenericMap attrs) {

        // The name is only checked for null here. Because this check runs before the parent check,
        // a reference lacking master-reference throws without the location, even outside a page
        // sequence master.
        String name = attrs.getString("master-reference");
        if (name == null) {
            throw new RuntimeException(
                    "fo:repeatable-page-master-reference is missing master-reference");
        }

        ObjectWithAttributes top = context.peek();
        if (!(top instanceof PageSequenceMaster)) {
            throw new LANLENORException(
                    context.getXMLLocation()
                            + " Found "
                            + "fo:repeatable-page-master-reference"
                            + " not contained in a "
                            + "fo:page-sequence-master");
        }

        PageSequenceMaster master = (PageSequenceMaster) top;
        RepeatablePageMasterReference reference = new RepeatablePageMasterReference(
                context.rc);
        reference.createProperties(context, attrs);
        // Subsequences are added in document order, after the same order that
        // RepeatablePageMasterAlternativesTag follows.
        master.addSubsequence(reference);
        context.push(reference);
    }

}
