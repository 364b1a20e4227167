package xslfo.properties.bases;

import xslfo.renderer.RenderingContext;

/**
 * A property whose value is a length, a percentage, 'none' or 'inherit'.
 */
public abstract class LengthPercentageNoneInherit extends LengthPercentageInherit
{
	/**
	 * Adds no parsing of its own; 'none' is stored as a plain string.
	 */
	public LengthPercentageNoneInherit(RenderingContext rc)
	{
		super(rc);
	}

	public LengthPercentageNoneInherit(RenderingContext rc, int refersTo)
	{
		super(rc, refersTo);
	}
}
