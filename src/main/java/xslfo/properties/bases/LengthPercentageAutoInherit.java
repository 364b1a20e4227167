package xslfo.properties.bases;

import xslfo.renderer.RenderingContext;

/**
 * A property whose value is a length, a percentage, 'auto' or 'inherit'.
 */
public abstract class LengthPercentageAutoInherit extends LengthPercentageInherit
{
	/**
	 * 'auto' has only letters, so the base parsing keeps it as a string.
	 */
	public LengthPercentageAutoInherit(RenderingContext rc)
	{
		super(rc);
	}

	public LengthPercentageAutoInherit(RenderingContext rc, int refersTo)
	{
		super(rc, refersTo);
	}
}
