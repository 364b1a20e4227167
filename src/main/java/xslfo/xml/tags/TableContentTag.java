package xslfo.xml.tags;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTableRow;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public abstract class TableContentTag extends AbstractBlockTag
{

	@Override
	protected void preEnd(XMLContext context, FOBlock block)
	{
		ObjectWithAttributes top = context.peek();
		if(top instanceof FOTableRow)
		{
			context.pop();//pop the open row element
		}
	}
	
}
