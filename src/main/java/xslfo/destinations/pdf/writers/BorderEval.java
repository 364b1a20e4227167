/*
 * Computes the background_only flag handed to PDFBorderWriter: false for a table cell and for a
 * table whose property 197 reads "separate", true for everything else, null included.
 */
package xslfo.destinations.pdf.writers;

import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableCell;
import xslfo.logical.ObjectWithAttributes;

public class BorderEval {
	private BorderEval() {}
	
	public static boolean backgroundOnly(ObjectWithAttributes x) {
		if (x == null) return true;
		
		if (x instanceof FOTableCell)
			return false;
		
		if (x instanceof FOTable) {
			String s = x.get((short) 197).getString(x);
			if ("separate".equals(s))
				return false;
		}
		
		return true;
	}
}
