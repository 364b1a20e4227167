/*
 * Subclasses decide whether and how a float child attaches to its parent.
 */
package xslfo.formattingobjects;

import xslfo.utils.XMLContext;

public abstract class FloatHandlingStrategy {

	public abstract boolean attachChildObjectToParent(XMLContext xc, FOFloat child);
	

}
