package xslfo.logical;

import xslfo.interfaces.AReferenceArea;
import xslfo.renderer.RenderingContext;

/**
 * The page reference area of a logical page: the area of the page inside the
 * margins of its simple-page-master, the parent of the page's regions.
 * Its traits (reference-orientation, writing-mode, ...) come from the
 * simple-page-master's attributes, see LogicalPage.createRegions.
 */
public class PageReferenceArea extends ObjectWithAttributes implements AReferenceArea
{
	public PageReferenceArea(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * Always true, whatever the attributes; the page reference area is the reference area for its
	 * regions.
	 */
	public boolean isReferenceArea()
	{
		return true;
	}
}
