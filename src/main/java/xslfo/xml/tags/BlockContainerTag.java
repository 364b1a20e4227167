package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOBlockContainer;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class BlockContainerTag extends AbstractBlockTag {
	/**
	 * Works out this container's orientation from its parent's. A container with no parent keeps
	 * its default.
	 */
	protected void checkAttributesAndConfigure(FOBlock dest) {
		ObjectWithAttributes p = dest.getParent();

		if (p != null) {
			try {
				dest.traits_orientation = dest.calculateRotation(p.traits_orientation);
			} catch (Exception e) {
				// This is just to catch the case where there are no human-readable traits available to be converted to numbers.
				// In which case there is no way that this orientation could be calculated anyway
			}

			// A rotated container with neither of these properties only logs an error; parsing
			// carries on.
			if ((p.traits_orientation != dest.traits_orientation) 
				&& (!dest.hasProperty((short) 101))
				&& (!dest.hasProperty((short) 108))) {
				/*---
					4.8.4 Abstract rule:
					"a rectangle with "non-rotated" 'height' (dimension
					along the block-progression-direction) "h" and "non-rotated"
					'width' (dimension along the inline-progression-direction) "w"
					will fill a rectangle of width "W" and height "H"".  This is
					assumed to apply to containing fo:block-containers as well..
		
				*/
				Logger.getLogger().severe("a fo:block-container (" + dest.getXMLLocation() + ") should specify inline-progression-dimension if it is rotated. See spec 6.5.3");
			}
		}
	}

	protected FOBlock makeBlock(XMLContext ec) {
		return new FOBlockContainer(ec.rc);
	}
}
