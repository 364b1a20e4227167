/*
 * Parses a font weight value and turns the relative keywords into a numeric weight worked out from
 * the parent.
 */
package xslfo.properties.bases;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * The font weight: normal, bold, 100 to 900, 'inherit', or bolder and
 * lighter, which are resolved against the weight of the parent when the
 * value is asked for.
 */
public abstract class FontWeight extends Property
{
	public FontWeight(RenderingContext rc)
	{
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			// Trimming first lets " bolder " match the keyword checks in getString.
			specified = specified.trim();
		}
		set(4, specified);
	}

	public String getString(ObjectWithAttributes container)
	{
		String specified = getSpecified();
		boolean bolder = "bolder".equals(specified);
		// Only bolder and lighter are resolved here; every other value, bold and numbers included,
		// comes from the base class unchanged.
		if (!bolder && !"lighter".equals(specified))
		{
			return super.getString(container);
		}
		// With no container or no parent, the parent weight counts as 400.
		int parentWeight = 400;
		ObjectWithAttributes parent = null;
		if (container != null)
		{
			parent = container.getParent();
		}
		if (parent != null)
		{
			parentWeight = toNumber(parent.get((short) 71).getString(parent));
		}
		int weight;
		if (bolder)
		{
			// Stepping up: below 400 gives 400, 400 to 599 gives 700, 600 and above gives 900; a
			// bold parent (700) thus gives 900.
			if (parentWeight < 400)
			{
				weight = 400;
			}
			else if (parentWeight < 600)
			{
				weight = 700;
			}
			else
			{
				weight = 900;
			}
		}
		else
		{
			// Stepping down: below 600 gives 100, 600 to 799 gives 400, otherwise 700; a parent of
			// 500 gives 100.
			if (parentWeight < 600)
			{
				weight = 100;
			}
			else if (parentWeight < 800)
			{
				weight = 400;
			}
			else
			{
				weight = 700;
			}
		}
		return String.valueOf(weight);
	}

	private static int toNumber(String weight)
	{
		// bold counts as 700, a three-character number such as 300 is parsed, and anything else,
		// normal included, counts as 400.
		if ("bold".equals(weight))
		{
			return 700;
		}
		if (weight != null && weight.length() == 3 && LengthPercentage.isNumber(weight))
		{
			return Integer.parseInt(weight);
		}
		return 400;
	}
}
