/*
 * Creates a begin-index-range inline from the attributes, warns about each of two missing required
 * attributes, appends the inline to the current text destination and pushes it; end is inherited
 * from Tag.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.BeginIndexRangeInline;
import xslfo.formattingobjects.FOInline;
import xslfo.utils.XMLContext;

public class BeginIndexRangeTag extends Tag {
	
	public void start(XMLContext ec, GenericMap attributes) {
		FOInline inline = new BeginIndexRangeInline(ec.rc);
		inline.setProperties_ZOrder_Parent(attributes, ec);

		// Missing attributes only log warnings; the inline is still appended and pushed.
		if (!inline.hasProperty((short) 221)) {
			Logger.getLogger().warning(inline.getXMLLocation() + " an fo:begin-index-range element must have an \"id\" attribute, which used to match it with the ref-id of the corresponding fo:end-index-range element." );
		}

		if (!inline.hasProperty((short) 222)) {
			Logger.getLogger().warning(inline.getXMLLocation() + " an fo:begin-index-range element must have an \"index-key\" attribute." );
		}

		ec.saxloaderimpl.appendInlineToCurrentTextDestination(inline);
		ec.push(inline);
	}

}
