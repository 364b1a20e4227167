package xslfo.properties.bases;

import xslfo.renderer.RenderingContext;

/**
 * The extent of a side region: a length, a percentage or 'inherit'. The
 * page layout points a percentage at the page width or height as fits the
 * region (setRefersTo) before asking for the value.
 */
public abstract class HandCodedExtentProperty extends LengthPercentageInherit
{
	public HandCodedExtentProperty(RenderingContext rc)
	{
		// Refers to 0, the parent's width, until the page layout calls setRefersTo.
		super(rc, 0);
	}
}
