/*
 * Turns an index item into one line of text listing where its key was indexed. start builds an
 * FOIndexItem, warns when the key read from property 223 is null or empty, and pushes the item.
 * end, if that item is still on top of the context stack, gathers and collapses the entries for
 * the key, joins their texts, and writes them as characters inside a short-lived FOInline.
 * super.end then runs.
 */
package xslfo.xml.tags;

import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOIndexItem;
import xslfo.formattingobjects.FOInline;
import xslfo.indexing.IndexEntry;
import xslfo.indexing.IndexHelper;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.StringHelper;

/**
 * produces a line of text listing the page numbers/ranges of the index
 * entries for the item's ref-index-key.
 * 
 */
public class IndexItemTag extends Tag {

	public void start(XMLContext context, GenericMap attrs) {

		FOIndexItem index = new FOIndexItem(context.rc);
		index.setProperties_ZOrder_Parent(attrs, context);
		Property prop = index.get((short) 223);
		String key = prop.getString(index);
		if (StringHelper.nullOrEmpty(key))
			Logger.getLogger().warning(
					"an fo:index-item element has no 'ref-index-key' attribute");
		context.push(index);
	}

	public void end(XMLContext context) {

		String indexListSeparator = ",";
		String indexRangeSeparator = "-";

		ObjectWithAttributes top = context.peek();
		if (top != null && top instanceof FOIndexItem) {

			FOIndexItem index = (FOIndexItem) top;

			Property prop = index.get((short) 223);
			String key = prop.getString(index);
			if (!StringHelper.nullOrEmpty(key)) {
				//
				// get the index entries for this item (ref index key)
				//
				GenericList entries = context.rc
						.entriesForIndexKeyNoCreate(key);
				entries = IndexHelper.collapse(entries);
				if (entries != null) {

					system.StringBuilder buff = new system.StringBuilder();
					// Entries are joined with the list separator and a space, and each entry
					// writes its own text using the range separator, so two entries give "text1,
					// text2". The separator is added only once buff already holds text.
					for (Iterator eitr = entries.iterator(); eitr.hasNext();) {
						IndexEntry e = (IndexEntry) eitr.next();
						if (buff.length() > 0)
							buff.append(indexListSeparator).append(" ");
						// add the index text into buff
						e.getText(buff, indexRangeSeparator);
					}
					FOInline inline = new FOInline(context.rc);
					inline.appendAttributes(index);
					// Pushing the inline before writing makes the characters carry the index
					// item's copied attributes. Popping it right after puts the item back on top
					// before super.end.
					context.push(inline);
					context.getXMLDest().characters(context, buff.toString());
					context.pop();
				}
			}

		}

		super.end(context);

	}
}
