/*
 * Supplies an FOTableAndCaption as the block that the inherited AbstractBlockTag handling creates
 * for this element.
 */
package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTableAndCaption;
import xslfo.utils.XMLContext;

public class TableAndCaptionTag extends AbstractBlockTag
{

	@Override
	protected FOBlock makeBlock(XMLContext context)
	{
		return new FOTableAndCaption(context.rc);
	}
	
}
