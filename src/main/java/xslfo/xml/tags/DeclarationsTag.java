/*
 * Treats fo:declarations as a no-op: both start and end are empty, so the context stack is neither
 * pushed nor popped for it.
 */
package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.utils.XMLContext;

public class DeclarationsTag extends Tag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#start(xslfo.utils.XMLContext, xslfo.collections.GenericMap)
	 */
	public void start(XMLContext ec, GenericMap attributes) {
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.Tag#end(xslfo.utils.XMLContext)
	 */
	public void end(XMLContext ec) {
	}

}
