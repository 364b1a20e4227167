/*
 * Handles fo:basic-link: start builds an FOBasicLink from the attributes, tells the loader it is
 * inside this link, warns when neither destination attribute is present, and pushes the link; end
 * clears the loader's link state and pops it.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOBasicLink;
import xslfo.utils.XMLContext;

public class BasicLinkTag extends Tag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#start(xslfo.utils.XMLContext, xslfo.collections.GenericMap)
	 */
	public void start(XMLContext ec, GenericMap attributes) {
		FOBasicLink link = new FOBasicLink(ec.rc);

		link.setProperties_ZOrder_Parent(attributes, ec);

		// The flag stays set from here until end resets it with null, so it covers exactly the
		// element's content.
		ec.saxloaderimpl.setInBasicLink(true, link);

		if ((!link.hasProperty((short) 159)) && (!link.hasProperty((short) 161))) {
			Logger.getLogger().warning(ec.getXMLLocation() + " a fo:basic-link must have either an" + " external-destination attribute or an internal-destination attribute.");
		}

		ec.push(link);
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#end(xslfo.utils.XMLContext)
	 */
	public void end(XMLContext ec) {
		ec.saxloaderimpl.setInBasicLink(false, null);
		ec.pop();
	}

}
