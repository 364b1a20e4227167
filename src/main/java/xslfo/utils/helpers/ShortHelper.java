/*
 * Returns the larger of two short values while keeping the short type.
 */
package xslfo.utils.helpers;

/**
 * short arithmetic.
 */
public class ShortHelper
{
	private ShortHelper()
	{
	}

	public static short max(short a, short b)
	{
		return a > b ? a : b;
	}
}
