/*
 * Handles fo:character: builds an FOCharacter, reads one string property and, when it is
 * non-empty, feeds it to the current XML destination as character data before pushing the element.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOCharacter;
import xslfo.utils.XMLContext;

public class CharacterTag extends Tag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#start(xslfo.utils.XMLContext, xslfo.collections.GenericMap)
	 */
	public void start(XMLContext ec, GenericMap attributes) {
		FOCharacter inline = new FOCharacter(ec.rc);

		inline.setProperties_ZOrder_Parent(attributes, ec);

		String s = inline.get((short) 121).getString(inline);

		// Null and empty values both just warn, and nothing is written; the FOCharacter is still
		// pushed.
		if ((s == null) || (s.length() == 0)) {
			String msg = "An fo:character element has no " + Ids.names[121] + " attribute";

			Logger.getLogger().warning(msg);
		} else {
			ec.getXMLDest().characters(ec, s);
		}

		ec.push(inline);
	}

}
