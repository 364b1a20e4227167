package xslfo.xml.tags;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOWrapper;
import xslfo.utils.XMLContext;

public class WrapperTag extends Tag
{
	 public void start(XMLContext context, GenericMap atts)
	 {
		 FOWrapper wrapper = new FOWrapper(context.rc);
		 //Tell the wrapper to store the attributes (e.g. id) and the parent object
		 wrapper.setProperties_ZOrder_Parent(atts, context);
		 // Pushed so that the default end can pop it when the wrapper closes.
		 context.push(wrapper);
	 }
}
