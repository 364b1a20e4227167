/*
 * Converts a border-style keyword into its eBorderStyle integer code by exact, case-sensitive
 * comparison against ten keywords. Null, empty and unknown names all yield NONE, so "Solid" with a
 * capital letter gives NONE (0) rather than SOLID (8).
 */
package xslfo.constants;

public class Styles {
	public static int translate(String styleName) {
		if (styleName == null || styleName.length() == 0) {
			return eBorderStyle.NONE;
		} else	if ("none".equals(styleName)) {
			return eBorderStyle.NONE;
		} else	if ("solid".equals(styleName)) {
			return eBorderStyle.SOLID;
		} else	if ("hidden".equals(styleName)) {
			return eBorderStyle.HIDDEN;
		} else	if ("dotted".equals(styleName)) {
			return eBorderStyle.DOTTED;
		} else	if ("dashed".equals(styleName)) {
			return eBorderStyle.DASHED;
		} else	if ("groove".equals(styleName)) {
			return eBorderStyle.GROOVE;
		} else	if ("ridge".equals(styleName)) {
			return eBorderStyle.RIDGE;
		} else	if ("inset".equals(styleName)) {
			return eBorderStyle.INSET;
		} else	if ("outset".equals(styleName)) {
			return eBorderStyle.OUTSET;
		} else if ("double".equals(styleName)) {
			return eBorderStyle.DOUBLE;
		} else {
			return eBorderStyle.NONE;
		}
	}
}
