package xslfo.properties.bases;

import xslfo.renderer.RenderingContext;

/**
 * A property whose value is a length, a percentage or 'inherit'.
 */
public abstract class LengthPercentageInherit extends LengthPercentage
{
	/**
	 * 'inherit' is letters only, so setSpecified stores it as a string, not an expression.
	 */
	public LengthPercentageInherit(RenderingContext rc)
	{
		super(rc);
	}

	public LengthPercentageInherit(RenderingContext rc, int refersTo)
	{
		super(rc, refersTo);
	}
}
