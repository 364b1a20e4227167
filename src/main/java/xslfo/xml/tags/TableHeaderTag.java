package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;

import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;

public class TableHeaderTag extends TableContentTag
{
	protected FOBlock makeBlock(XMLContext context)
	{
		return new FOTableHeader(context.rc);
	}


	/**Attach a TableHeader to the parent FOTable.
	 * @param context provides information about the state of the parser.
	 * @param block block to add
	 * @return true if successful.
	*/
	public boolean attachChildObjectToParent(XMLContext context, FOBlock block)
	{
        // Looks back up the parser stack for an enclosing FOTable. Null means none was found, and
        // that is reported as an error.
        ObjectWithAttributes obj = (ObjectWithAttributes)
                context.saxloaderimpl.getGoingBackUpStack(TypeHelper.typeof(FOTable.class));


		if (obj != null)
		{
			FOTable table = (FOTable) obj;
			// The cast relies on makeBlock having created an FOTableHeader for this tag.
			FOTableHeader header = (FOTableHeader) block;
			table.setHeader(header);
			return true;
		}
		else
		{
			throw new LANLENORException(block.getXMLLocation() + " Found a " +
                                      "fo:table-header" +
									  " not contained in a " +
									  "fo:table");
		}
	}


}
