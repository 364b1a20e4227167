package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOInlineGraphic;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class InstreamForeignObjectTag extends Tag {
	private static long _uniqueFileNameCounter;

	public void start(XMLContext context, GenericMap attrs) {
		Logger.getLogger().warning(
				"instream-foreign-object is not implemented");
		context.skippingInstreamForeignObject = true;
	}

	public void end(XMLContext context) {
		context.skippingInstreamForeignObject = false;
		ObjectWithAttributes topOfStack = context.peek();
		if (topOfStack instanceof FOInlineGraphic) {
			context.pop();
		}
	}

}
