/*
 * Link node for FORowCollection: one table row plus neighbour links.
 */
package xslfo.collections;

import xslfo.formattingobjects.FOTableRow;

public class FORowCollectionNode
{
	public FOTableRow ptr;
	public FORowCollectionNode next;
	public FORowCollectionNode prev;
}
