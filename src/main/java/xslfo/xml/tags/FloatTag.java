/*
 * Block tag for fo:float: creates an FOFloat, picks a handling strategy from the float property
 * while attributes are checked, and lets that strategy decide where the float is attached; without
 * a strategy it falls back to the normal upward search for a block container. Like BlockTag it
 * flushes unformatted lines in preEnd.
 */
package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.BeforeFloatHandlingStrategy;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOFloat;
import xslfo.formattingobjects.FloatHandlingStrategy;
import xslfo.utils.XMLContext;

public class FloatTag extends AbstractBlockTag {

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#makeBlock(xslfo.utils.XMLContext)
	 */
	protected FOBlock makeBlock(XMLContext ec) {
		return new FOFloat(ec.rc);
	}

	/* (non-Javadoc)
	 * @see xslfo.xml.tags.AbstractBlockTag#attachChildObjectToParent(xslfo.utils.XMLContext, xslfo.formattingobjects.FOBlock)
	 */
	public boolean attachChildObjectToParent(XMLContext ec, FOBlock block) {
		if (block instanceof FOFloat) {
			FOFloat floatBlock = (FOFloat) block;
			FloatHandlingStrategy s = floatBlock.getStrategy();
	
			// Only "before" installs a strategy, so "start" and unsupported values take the
			// default attachment.
			if (s != null) {
				return s.attachChildObjectToParent(ec, floatBlock);
			}
		}
	
		return super.attachChildObjectToParent(ec, block);
	}

	protected void preEnd(XMLContext ec, FOBlock block) {
		if (block instanceof FOCompositeBlock) {
			((FOCompositeBlock) block).flushUnformattedLines();
		}
	}

	protected void checkAttributesAndConfigure(FOBlock dest) {
		String s = dest.get((short) 135).getString(dest);

		// checkAttributesAndConfigure runs in start before attachChildObjectToParent, so the
		// strategy is already in place when attachment is decided.
		if ("before".equals(s)) {
			if (dest instanceof FOFloat) {
				FOFloat floatBlock = (FOFloat) dest;
				floatBlock.setStrategy(new BeforeFloatHandlingStrategy());
			}

			return;
		} else if ("start".equals(s)) {
			return;
		}

		// Reached for any other value, including null or empty; it only warns and the float keeps
		// no strategy.
		Logger.getLogger().warning("The only values of the float attribute which are supported are \"before\" and \"start\" ");
	}

}
