package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.UA2;
import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOFlow;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.interfaces.Estimateable;
import xslfo.interfaces.IContainBlocks;
import xslfo.interfaces.ITextDestination;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.utils.XMLContext;

/**
 * Base handler for block-level elements. start builds the block, links it into the tree and pushes
 * it. end hands it to the document or leaves it with its container, then pops it.
 */
public abstract class AbstractBlockTag extends Tag {
	protected abstract FOBlock makeBlock(XMLContext ec);

	protected void checkAttributesAndConfigure(FOBlock dest) {
	}

	/**
	 * Once any block is found directly under an FOFlow, the flow is marked as having children. A
	 * null block is ignored.
	 */
	protected void checkPositionInParent(XMLContext ec, FOBlock tmp) {
		if (tmp == null) {
			return;
		} else if (tmp.getParent() instanceof FOFlow) {
			((FOFlow) tmp.getParent()).setChildrenFound(true);
		}
	}

	protected void setFlowName(XMLContext ec, FOBlock tmp) {
		// Block level elements cannot be top level.  Need to find the name
		// of the flow element so objects can be associated with their inserting
		// element.
		Property flowNamePro = ec.saxloaderimpl.getAttributeGoingBackUpStack((short) 182);
	
		if (flowNamePro == null)
			throw new LANLENORException(tmp.getXMLLocation() + " " + "fo:block" + " error, cannot determine flow name ");
	
		tmp.addProperty((short) 182, flowNamePro);
	}

	/**
	 * Adds the block to the nearest IContainBlocks ancestor. Returns false if an FOFlow is reached
	 * first or there are no more parents; end then passes the block to the document.
	 */
	public boolean attachChildObjectToParent(XMLContext ec, FOBlock destblock) {
		ObjectWithAttributes p = destblock.getParent();
	
		if (p != null && (p instanceof FOFlow || p instanceof FOStaticContent))
			destblock.setIsTopLevel(true);
	
		while (p != null) {
			if (p instanceof IContainBlocks) {
				IContainBlocks cb = (IContainBlocks) p;
				cb.add(destblock);
				return true;
			} else if (p instanceof FOFlow)
				return false;
			else
				p = p.getParent();
		}
	
		return false;
	}

	public void start(XMLContext ec, GenericMap attributes) {
		String name = ec.getLocalName();
		FOBlock destblock = makeBlock(ec);
	
		destblock.setProperties_ZOrder_Parent(attributes, ec);
		checkAttributesAndConfigure(destblock);
		destblock.updateAfterAttributesSet();
		// This reads the block's properties, so it must come after updateAfterAttributesSet.
		String s = destblock.get((short) 147).getString(destblock);
	
		if ("all".equals(s) && !(destblock.getParent() instanceof FOFlow)) {
			Logger.getLogger().warning("A block level element  has " + Ids.names[147] + "='all'.  " + "This should only be done on blocks which are " + "immediately children of fo:flow blocks ", null);
		}
	
		ec.push(destblock);
	
		if (destblock.isTextDestination()) {
			ec.pushTextDestination((ITextDestination) destblock);
		}
	
		checkPositionInParent(ec, destblock);

		boolean contained = attachChildObjectToParent(ec, destblock);
	
		if (contained) {
			destblock.setIsContainedInBlock(true);
		}
	
		// No ancestor on the stack supplies this property when the element sits outside an
		// fo:flow, so parsing stops with an exception.
		Property flowNamePro = ec.saxloaderimpl.getAttributeGoingBackUpStack((short) 182);
	
		if (flowNamePro == null) {
			if (name == null) {
				name = "block level";
			}

			throw new LANLENORException(destblock.getXMLLocation() + " error with '" + name + "' element, cannot determine flow name, is element outside of an fo:flow element?");
		}
	
		destblock.addProperty((short) 182, flowNamePro);
	}

	protected void preEnd(XMLContext ec, FOBlock block) {
	}

	public void end(XMLContext ec) {
		preEnd(ec, (FOBlock) ec.peek());

		FOBlock last = (FOBlock) ec.peek();
		FOStaticContent scElement = (FOStaticContent) ec.saxloaderimpl.getGoingBackUpStack(TypeHelper.typeof(FOStaticContent.class));
	
		// Blocks inside static content are never handed to the document here.
		if (scElement == null) {
			if (!last.isContainedInBlock()) {
				ec.document.add(ec, last);
			} else {
				// This block has been added to a parent table or block
				// and will be rendered there.  Check if the number of nested
				// tables and blocks is proportional to the page height,
				// and in which case force the block to be output.
	
				// Very tall tables or blocks must not be output accidentally
				// early, but nor can we wait to the end of the document to output
				// which may not fit in memory.
				ec.blockCounter++;
	
				// Fires on the 50th, 150th, 250th and later contained blocks, once per hundred.
				if (ec.blockCounter % 100 == 50) {
					// We do not check every block since that would be resource
					// intensive and slow
					ObjectWithAttributes ptr = last.getParent();
	
					// Climbs to the ancestor whose parent is the flow, which is the top-level
					// block holding this one.
					while ((ptr != null) && !(ptr.getParent() instanceof FOFlow)) {
						ptr = ptr.getParent();
					}

					if ((ptr != null) && (ptr instanceof Estimateable) && ptr instanceof FOBlock) {
						Estimateable bl = (Estimateable) ptr;
						int depth = bl.getEstimatedDepth();

						if (bl instanceof FOBlock) {
							FOBlock table = (FOBlock) bl;
							// That ancestor's end tag has not been read yet, so it is flagged
							// incomplete before it may be output.
							table.setIsIncomplete(true);
						}

						// The threshold is the constant times 1000; with a constant of 10, depths
						// above 10000 force output.
						if (depth > (UA2.EstimatedDepthBeforeRenderingPts * 1000)) {
							// The table or block is too deep to keep waiting.  Output it now.
							ec.document.add(ec, (FOBlock) ptr);
						}
					}
				}
			}
		}
	
		// Unwinds in the reverse of start: the block first, then its text destination if one was
		// pushed.
		ec.pop();
		
		if (last.isTextDestination()) {
			ec.popTextDestination();
		}
	}

}
