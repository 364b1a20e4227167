/*
 * Captures the raw markup of an instream foreign object and turns SVG content into an inline
 * image. start raises the skipping flag, opens a fresh buffer for the markup, gives the object a
 * generated src name, and pushes an FOInlineGraphic. end clears the flag and checks that the
 * trimmed markup is rooted in an svg element. If so, it stores the markup as UTF-8 image data
 * under that name and appends the resulting image inline. The graphic is popped whether or not it
 * was accepted.
 */
package xslfo.xml.tags;

import java.nio.charset.Charset;

import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;

import xslfo.collections.GenericMap;
import xslfo.constants.InstreamForeignObjectConstants;
import xslfo.formattingobjects.FOInlineGraphic;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;

public class InstreamForeignObjectTag extends Tag {
	/**
	 * Shared by every instance and only ever incremented, so each object in a run gets its own
	 * suffix: prefix+1, then prefix+2.
	 */
	private static long _uniqueFileNameCounter;

	public void start(XMLContext context, GenericMap attrs) {
		context.skippingInstreamForeignObject = true;
		context.foreignObject = new system.StringBuilder();
		attrs.put("src", InstreamForeignObjectConstants.INLINE_FILENAME_PREFIX + (++_uniqueFileNameCounter));
		FOInlineGraphic fobject = new FOInlineGraphic(context.rc);
		fobject.setProperties_ZOrder_Parent(attrs, context);
		context.push(fobject);
	}

	public void end(XMLContext context) {
		context.skippingInstreamForeignObject = false;
		ObjectWithAttributes topOfStack = context.peek();
		if (topOfStack instanceof FOInlineGraphic) {
			FOInlineGraphic fobject = (FOInlineGraphic) topOfStack;
			String xml = context.foreignObject.toString().trim();
			// (?s) lets .* span newlines. The root must be svg or prefix:svg followed by
			// whitespace, / or >, so <svgx> is rejected.
			if (!xml.matches("(?s)<(\\w+:)?svg[\\s/>].*")) {
				Logger.getLogger().warning(
						"fo:instream-foreign-object does not hold svg:svg, it is skipped");
			} else {
				// the svg namespace may have been declared on an ancestor such as fo:root
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("^<((\\w+:)?svg)").matcher(xml);
				// find always succeeds here because the match above already guarantees this
				// prefix.
				m.find();
				// For <svg:svg this yields ":svg" and so checks xmlns:svg=; with no prefix it
				// yields "" and checks xmlns=.
				String prefix = m.group(2) == null ? "" : ":" + m.group(2).substring(0, m.group(2).length() - 1);
				String firstTag = xml.substring(0, xml.indexOf('>') + 1);
				// Only the opening tag is searched, up to its first >. When the declaration is
				// absent, the SVG namespace is inserted right after the element name, so <svg
				// width="5"> becomes <svg xmlns="..." width="5">.
				if (!firstTag.contains("xmlns" + prefix + "=")) {
					xml = "<" + m.group(1) + " xmlns" + prefix + "=\"http://www.w3.org/2000/svg\"" + xml.substring(m.end());
				}
				String name = fobject.get((short) 228).getString(fobject);
				RenderingContext c = context.assembler.getRC();
				c.getDocument().addInlineImageData(name, xml.getBytes(Charset.forName("UTF-8")));
				// The image is attached and appended only when a LogicalImage comes back for the
				// stored name.
				LogicalImage gdata = c.getImage(name, -1, null);
				if (gdata != null) {
					fobject.setImage(gdata);
					context.saxloaderimpl.appendInlineToCurrentTextDestination(fobject);
				}
			}
			context.pop();
		}
	}

}
