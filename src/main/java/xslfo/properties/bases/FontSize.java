package xslfo.properties.bases;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Len;
import xslfo.renderer.RenderingContext;

/**
 * The font size: an absolute size keyword (xx-small to xx-large, medium
 * being 12pt and each step a factor of 1.2), a relative size keyword
 * (larger, smaller: a step up or down from the parent's size), a length,
 * a percentage of the parent's font size, or 'inherit'.
 */
public abstract class FontSize extends LengthPercentageInherit
{
	private static final String[] ABSOLUTE_SIZES = { "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large" };
	/**
	 * Parallel to ABSOLUTE_SIZES: medium is 12pt and each step multiplies by 1.2, e.g. 12 × 1.2 =
	 * 14.4 and 12 / 1.2 = 10.
	 */
	private static final String[] ABSOLUTE_SIZES_PTS = { "6.944", "8.333", "10", "12", "14.4", "17.28", "20.736" };

	public FontSize(RenderingContext rc, int refersTo)
	{
		super(rc, refersTo);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			specified = specified.trim();
			for (int i = 0; i < ABSOLUTE_SIZES.length; i++)
			{
				// Stored with the type setIfLength gives the pt unit.
				if (ABSOLUTE_SIZES[i].equals(specified))
				{
					set(15, ABSOLUTE_SIZES_PTS[i]);
					return;
				}
			}
			// A percentage of the parent's size: larger is 120%, smaller 83.333% (100 / 1.2), one
			// step up or down.
			if ("larger".equals(specified))
			{
				set(8, "120");
				return;
			}
			if ("smaller".equals(specified))
			{
				set(8, "83.333");
				return;
			}
		}
		super.setSpecified(rc, specified);
	}

	/**A percentage of the font size is one of the parent's font size
	 */
	public Len getPercentageOf(ObjectWithAttributes container)
	{
		return getPercentageOfFontSizeOfParent(container);
	}
}
