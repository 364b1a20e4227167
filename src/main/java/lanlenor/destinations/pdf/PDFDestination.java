/*
 * PDF output target: creates one Catalog per destination, registers it on the rendering context,
 * and forwards each logical page to it.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.Destination;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class PDFDestination extends Destination {
    private Catalog _catalog;
	public PDFDestination(RenderingContext rc) {
	    super(rc);
	    _catalog=new Catalog(rc);
	    rc.setCatalog(_catalog);
	}

	public void addLogicalPageImpl(LogicalPage logicalPage) 
	{
	    _catalog.addPage(getRC(),logicalPage);
	}
}
