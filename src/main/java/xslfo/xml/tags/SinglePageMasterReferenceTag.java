/*
 * Handles a single page master reference. start throws unless the element has a master-reference
 * and a PageSequenceMaster is on top of the context stack. The reference is built from the
 * attributes, added to that master as its next subsequence, and pushed.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.SinglePageMasterReference;
import xslfo.utils.XMLContext;

public class SinglePageMasterReferenceTag extends Tag
{
	public void start(XMLContext context, GenericMap attrs)
	{
		String name = attrs.getString("master-reference");
		
		if(name == null)
			throw new RuntimeException("fo:single-page-master-reference is missing master-reference");
		
		Object top = context.peek();
		// A null top also fails the instanceof test and is reported the same way.
		if(!(top instanceof PageSequenceMaster))
			throw new LANLENORException(context.getXMLLocation()+" Found "+"fo:single-page-master-reference"+" not contained in a "+"fo:page-sequence-master");
		PageSequenceMaster master = (PageSequenceMaster)top;

		SinglePageMasterReference reference = new SinglePageMasterReference(context.rc);
		reference.createProperties(context, attrs);
		
		master.addSubsequence(reference);
		
		context.push(reference);
	}
}
