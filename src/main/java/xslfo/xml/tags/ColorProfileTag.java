/*
 * Registers an fo:color-profile on the rendering context under its name, accepting only "rgb" or
 * "cmyk"; a "cmyk" profile also switches the document to the CMYK color space. Nothing is pushed
 * and end is empty, so this element leaves the context stack untouched.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.ColorProfile;
import xslfo.utils.XMLContext;

public class ColorProfileTag extends Tag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#start(xslfo.utils.XMLContext, xslfo.collections.GenericMap)
	 */
	public void start(XMLContext ec, GenericMap attributes) {
		String name = attributes.getString("color-profile-name");

		// Each rejected name returns early, so no profile is registered and the color space is
		// unchanged.
		if ((name == null) || (name.length() == 0)) {
			Logger.getLogger().warning("found an fo:color-profile with no color-profile-name attribute");

			return;
		}

		if (!("rgb".equals(name) || "cmyk".equals(name))) {
			Logger.getLogger().warning("the only color-profile-name values supported are 'rgb' and 'cmyk'");

			return;
		}

		ColorProfile cp = new ColorProfile(ec.rc);

		cp.createProperties(ec, attributes);
		ec.rc.addColorProfile(name, cp);

		if ("cmyk".equals(name)) {
			ec.document.setColorSpaceCMYK();
		}
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#end(xslfo.utils.XMLContext)
	 */
	public void end(XMLContext ec) {
	}

}
