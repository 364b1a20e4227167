package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;

/**
 * pushes a LayoutMasterSet object for the fo:layout-master-set element
 * 
 */

public class LayoutMasterSetTag extends Tag {
	public void start(XMLContext context, GenericMap attrs) {
		// No attributes are read for this element.
		context.push(new LayoutMasterSet(context.rc));
	}
}
