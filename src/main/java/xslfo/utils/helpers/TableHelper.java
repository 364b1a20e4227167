package xslfo.utils.helpers;

import xslfo.formattingobjects.FOTable;
import xslfo.logical.ObjectWithAttributes;

/**
 * Table utilities.
 */
public class TableHelper
{
	private TableHelper()
	{
	}

	/**
	 * The nearest fo:table above the object (a body, row, cell ...), or null.
	 */
	public static FOTable getContainingTable(ObjectWithAttributes obj)
	{
		// The lookup is left to the object itself, with no further checks here.
		return obj.getParentTable();
	}
}
