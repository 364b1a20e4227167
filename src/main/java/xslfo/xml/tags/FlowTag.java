/*
 * Starts an fo:flow inside the fo:page-sequence on top of the stack: the first flow of a sequence
 * is counted, built from the attributes, pushed, and its flow-name becomes the assembler's current
 * region; any later flow in the same sequence is skipped with a warning.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOFlow;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.StringHelper;

public class FlowTag extends Tag {
	public void start(XMLContext ec, GenericMap attributes) {
		ObjectWithAttributes top = ec.peek();
		// A flow anywhere else aborts the parse with the XML location.
		if (!(top instanceof PageSequence)) {
			throw new LANLENORException(ec.getXMLLocation() + " Found a " + "fo:flow element not inside a " + "fo:page-sequence element");
		}
	
		//Only one flow per page sequence...
		PageSequence lastPS = (PageSequence) top;
	
		// The counter is raised before the flow-name check, so a first flow that then throws still
		// counts.
		if (lastPS.getFlowElementCount() > 0) {
			Logger.getLogger().warning("A page sequence with master-reference '" + lastPS.get((short) 186).getString(lastPS) + "' contains more than one fo:flow.  " + "The XSL-FO standard requires that a fo:page-sequence contain exactly one fo:flow. " + "All but the first one are ignored");
			// The extra flow is handed to skip() and nothing is pushed for it.
			ec.skip();

			return;
		}
	
		lastPS.incrementFlowElementCount();

		String name = attributes.getString("flow-name");

		if (StringHelper.nullOrEmpty(name)) {
			throw new LANLENORException("fo:flow has no flow-name attribute ");
		}
	
		FOFlow flow = new FOFlow(ec.rc);
		flow.setProperties_ZOrder_Parent(attributes, ec);
	
		// Scans property ids 0 to 304; inherited ones and id 182, which AbstractBlockTag reads as
		// the flow name, are ignored, and each other set id is only logged at info level.
		for (short i = 0; i < 305; ++i) {
			// Report set properties which do not apply to a flow.
			if ((i != 182) && (!Ids.inherited[i]) && flow.hasProperty(i)) {
				Logger.getLogger().info("property " + Ids.names[i] + " is not applicable to a fo:flow");
			}
		}
	
		ec.push(flow);
		// Marks the sequence as having output a flow once the flow is on the stack.
		lastPS.setAnyFlowsOutput(true);
		ec.assembler.setCurrentRegionName(name);
	}
}
