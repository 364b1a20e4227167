package xslfo.properties.bases;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * A margin: a length, a percentage of the width of the containing block,
 * 'auto' (taken as zero) or 'inherit'.
 */
public abstract class MarginWidthInherit extends LengthPercentageAutoInherit
{
	public MarginWidthInherit(RenderingContext rc)
	{
		// Percentages refer to the parent's width (0).
		super(rc, 0);
	}

	public int getMps(ObjectWithAttributes container)
	{
		// 'auto' gives 0 rather than a resolved length.
		if (isAuto())
		{
			return 0;
		}
		return super.getMps(container);
	}
}
