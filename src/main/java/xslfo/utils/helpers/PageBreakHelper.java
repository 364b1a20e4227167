package xslfo.utils.helpers;

import xslfo.constants.ePageBreak;

/**
 * Interprets the break-before / break-after values (see ePageBreak).
 */
public class PageBreakHelper
{
	private PageBreakHelper()
	{
	}

	/**
	 * True if the value forces a break, i.e. is anything other than auto.
	 */
	public static boolean causesBreak(int pageBreak)
	{
		// Any unknown value also counts as a break.
		return pageBreak != ePageBreak.auto;
	}
}
