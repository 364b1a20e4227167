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
			if (!xml.matches("(?s)<(\\w+:)?svg[\\s/>].*")) {
				Logger.getLogger().warning(
						"fo:instream-foreign-object does not hold svg:svg, it is skipped");
			} else {
				String name = fobject.get((short) 228).getString(fobject);
				RenderingContext c = context.assembler.getRC();
				c.getDocument().addInlineImageData(name, xml.getBytes(Charset.forName("UTF-8")));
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
