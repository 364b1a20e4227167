package xslfo.utils.borderresolvers;

import java.util.Iterator;

import xslfo.collections.FORowCollectionNode;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableFooter;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.renderer.RenderingContext;

/**
 * Separated border model: row borders are cleared and each cell gets its own border objects.
 */
public class SeparateBorderResolver extends BorderResolver
{

    public void init(RenderingContext rc,FOTable table)
    {
	_rc = rc;
	_table = table;
    }

    public void resolve()
    {
	/*
	    The behaviour of the separated model boils down to this:
	    - clear any borders from table rows
	    - calculate body traits
	    - create borders objects on table cells
	*/

	if (_table == null) { return;}

	// process header/footer first
	FOTableHeader header = _table.getHeader();
	// Header and footer get no trait calculation here, only cleared row borders and cell border
	// objects.
	if (header != null)
	{
	    // clear all row borders
	    clearRowBorders(header);
	    header.createSeparateBorderObjects();
	}
	FOTableFooter footer = _table.getFooter();
	if (footer != null)
	{
	    // clear all row borders
	    clearRowBorders(footer);
	    footer.createSeparateBorderObjects();
	}


	// Each body is cleared first, then has its traits calculated, and only then gets its border
	// objects, since those come after the traits.
	Iterator bodyitr = _table.getBodies().iterator();
	while (bodyitr.hasNext())
	{
	    FOTableBody body = (FOTableBody)bodyitr.next();
	    // clear all row borders
	    clearRowBorders(body);

	    // calculate all the traits
	    body.calculateTraitsRecursively(_rc,_table.traits_orientation);

	    // create border objects
	    body.createSeparateBorderObjects();
	}



    }

    /**
     * Headers and footers are passed in here as well, because they are accepted as FOTableBody.
     */
    private void clearRowBorders(FOTableBody body)
    {
	for(FORowCollectionNode node = body.getRows().start();
	    node != null; node = node.next)
	{
	    xslfo.formattingobjects.FOTableRow row =
		(xslfo.formattingobjects.FOTableRow)node.ptr;

	    // clear all borders
	    _warningIssued = row.traits.borderAfter.clear(row,_warningIssued);
	    _warningIssued = row.traits.borderBefore.clear(row,_warningIssued);
	    _warningIssued = row.traits.borderStart.clear(row,_warningIssued);
	    _warningIssued = row.traits.borderEnd.clear(row,_warningIssued);

	}
    }

    private boolean _warningIssued;

}
