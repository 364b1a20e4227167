/*
 * Adds a conditional page-master reference to the fo:repeatable-page-master-alternatives that must
 * sit on top of the context stack, then pushes the new reference so its children see it as parent.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.logical.ObjectWithAttributes;
import xslfo.masters.ConditionalPageMasterReference;
import xslfo.masters.RepeatablePageMasterAlternatives;
import xslfo.utils.XMLContext;

public class ConditionalPageMasterReferenceTag extends Tag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#start(xslfo.utils.XMLContext, xslfo.collections.GenericMap)
	 */
	public void start(XMLContext ec, GenericMap attributes) {
		String foType = "fo:conditional-page-master-reference";

		String name = attributes.getString("master-reference");

		// A missing master-reference throws a plain RuntimeException without location, while a
		// wrong parent throws LANLENORException with the XML location; an empty string passes this
		// check.
		if (name == null) {
			throw new RuntimeException(foType + " is missing master-reference");
		}


		ObjectWithAttributes top = ec.peek();

		if (!(top instanceof RepeatablePageMasterAlternatives)) {
			throw new LANLENORException(ec.getXMLLocation() + " Found " + foType + " not contained in a " + "fo:repeatable-page-master-alternatives");
		}

		RepeatablePageMasterAlternatives master = (RepeatablePageMasterAlternatives) top;
		ConditionalPageMasterReference alternative = new ConditionalPageMasterReference(ec.rc);
		alternative.createProperties(ec, attributes);
		// The z-order is the current stack depth, read before this element is pushed.
		alternative.area_zOrder = ec.getDepth();
		// The alternative joins its parent before being pushed, so it is registered as soon as its
		// start tag is read.
		master.add(alternative);
		ec.push(alternative);
	}

}
