package xslfo.utils.helpers;

import xslfo.logical.ObjectWithAttributes;

/**
 * Answers questions about the border model (border-collapse) and the
 * border-separation of tables and their parts.
 */
public class SeparationHelper
{
	private static final short BORDER_COLLAPSE = 197;
	private static final short BORDER_SEPARATION = 199;
	private static final int INLINE_PROGRESSION_DIRECTION = 259;
	private static final int BLOCK_PROGRESSION_DIRECTION = 260;

	private SeparationHelper()
	{
	}

	/**
	 * True if border-collapse is 'separate' for the object (inherited from
	 * the table for bodies, rows and cells).
	 */
	public static boolean isSeparate(ObjectWithAttributes obj)
	{
		// A null or any other string counts as collapsing.
		return "separate".equals(obj.get(BORDER_COLLAPSE).getString(obj));
	}

	/**
	 * True if border-collapse is 'collapse' or 'collapse-with-precedence'.
	 */
	public static boolean isCollapse(ObjectWithAttributes obj)
	{
		return !isSeparate(obj);
	}

	/**
	 * The border-separation in the block-progression-direction, in
	 * millipoints; 0 in the collapsing border model.
	 */
	public static int getBlockProgressionDimension(ObjectWithAttributes obj)
	{
		// No separation is read in the collapsing model.
		if (!isSeparate(obj))
		{
			return 0;
		}
		// border-separation holds one component per direction; this one is converted to
		// millipoints for obj.
		return obj.get(BORDER_SEPARATION).get(BLOCK_PROGRESSION_DIRECTION).getMps(obj);
	}

	/**
	 * The border-separation in the inline-progression-direction, in
	 * millipoints; 0 in the collapsing border model.
	 */
	public static int getInlineProgressionDimension(ObjectWithAttributes obj)
	{
		if (!isSeparate(obj))
		{
			return 0;
		}
		// This mirrors the block case with the other component.
		return obj.get(BORDER_SEPARATION).get(INLINE_PROGRESSION_DIRECTION).getMps(obj);
	}
}
