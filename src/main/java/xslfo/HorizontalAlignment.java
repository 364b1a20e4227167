package xslfo;

import lanlenor.constants.eHorizontal;

import xslfo.logical.ObjectWithAttributes;

/**
 * Translates the text-align of a line, a table-and-caption or a cell
 * into an eHorizontal value (1 left, 2 right, 3 center, 4 justified).
 */
public class HorizontalAlignment
{
	/**
	 * Not instantiated; only the static method is used.
	 */
	private HorizontalAlignment()
	{
	}

	/**
	 * @param obj        the object being aligned
	 * @param textAlign  its text-align, with start and end already swapped
	 *                   for right-to-left writing modes
	 * @return the eHorizontal value; eHorizontal.none for values which do not
	 *         move the content (inside, outside, a string for char alignment)
	 */
	public static int translate(ObjectWithAttributes obj, String textAlign)
	{
		// Start and left give the same value because the caller has already swapped start and end
		// for right-to-left text. A null textAlign falls through to none.
		if ("start".equals(textAlign) || "left".equals(textAlign))
		{
			return eHorizontal.left;
		}
		else if ("end".equals(textAlign) || "right".equals(textAlign))
		{
			return eHorizontal.right;
		}
		else if ("center".equals(textAlign))
		{
			return eHorizontal.center;
		}
		else if ("justify".equals(textAlign))
		{
			return eHorizontal.justified;
		}
		// This covers inside, outside, a character string and null.
		return eHorizontal.none;
	}
}
