/*
 * Counterpart to the begin-index-range tag: builds an end-index-range inline, warns about each
 * missing required attribute (the ref-id and the index key), appends it to the current text
 * destination and pushes it; end is inherited from Tag.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.EndIndexRangeInline;
import xslfo.formattingobjects.FOInline;
import xslfo.utils.XMLContext;

public class EndIndexRangeTag extends Tag {
	
	public void start(XMLContext ec, GenericMap attributes) {
		FOInline inline = new EndIndexRangeInline(ec.rc);
		inline.setProperties_ZOrder_Parent(attributes, ec);

		// Warnings only; the inline is appended and pushed either way.
		if (!inline.hasProperty((short) 226)) {
			Logger.getLogger().warning(inline.getXMLLocation() + " an fo:end-index-range element must have a \"ref-id\" attribute, which used to match it with the id of the corresponding fo:start-index-range element." );
		}

		if (!inline.hasProperty((short) 222)) {
			Logger.getLogger().warning(inline.getXMLLocation() + " an fo:end-index-range element must have an \"index-key\" attribute." );
		}

		ec.saxloaderimpl.appendInlineToCurrentTextDestination(inline);
		ec.push(inline);
	}

}
