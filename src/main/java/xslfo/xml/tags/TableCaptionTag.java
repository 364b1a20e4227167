/*
 * Makes an FOTableCaption and attaches it by walking up the block's parent chain to the nearest
 * FOTableAndCaption, which takes it as its caption.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTableAndCaption;
import xslfo.formattingobjects.FOTableCaption;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class TableCaptionTag extends AbstractBlockTag
{
	@Override
	protected FOBlock makeBlock(XMLContext context)
	{
		return new FOTableCaption(context.rc);
	}
	
	@Override
	public boolean attachChildObjectToParent(XMLContext context,FOBlock block)
	{
		ObjectWithAttributes parent = block.getParent();
		
		while(parent != null)
		{
			if(parent instanceof FOTableAndCaption)
			{
				((FOTableAndCaption)parent).setCaption((FOTableCaption)block);
				return true;
			}
			parent = parent.getParent();
		}
		
		// Returns false when no ancestor is an FOTableAndCaption, so the caption is not attached
		// here.
		return false;
	}
}
