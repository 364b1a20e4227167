/*
 * Handles a simple page master. start throws unless the loader reports it is inside the layout
 * master set and the element has a master-name. The new SimplePageMaster gets the attributes and
 * takes the current stack depth as its z-order. It is then registered with the SAX loader
 * implementation and pushed.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.masters.SimplePageMaster;
import xslfo.utils.XMLContext;

public class SimplePageMasterTag extends Tag
{
	public void start(XMLContext context, GenericMap attrs)
	{
		if(!context.saxloaderimpl.getInLayoutMasterSet())
			throw new LANLENORException(context.getXMLLocation()+" found "+"fo:simple-page-master"+" element not inside "+"fo:layout-master-set"+" element ");
		
		String name = attrs.getString("master-name");
		
		if(name == null)
			throw new RuntimeException("fo:simple-page-masteris missing master-name");
		
		SimplePageMaster m = new SimplePageMaster(context.rc, name);
		m.createProperties(context, attrs);
		m.area_zOrder = context.getDepth();
		context.saxloaderimpl.addPageMaster(m);
		context.push(m);
	}
}
