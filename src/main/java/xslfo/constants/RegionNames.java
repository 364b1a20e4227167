/*
 * Default names of the five XSL-FO page regions plus two separator regions, held as string
 * constants; the private constructor stops the class from being instantiated.
 */
package xslfo.constants;

public class RegionNames {
	public static final String XSL_REGION_BODY           = "xsl-region-body";
	public static final String XSL_REGION_BEFORE         = "xsl-region-before";
	public static final String XSL_REGION_AFTER          = "xsl-region-after";
	public static final String XSL_REGION_START          = "xsl-region-start";
	public static final String XSL_REGION_END            = "xsl-region-end";
	public static final String XSL_BEFORE_FLOAT_SEPARATOR= "xsl-before-float-separator";
	public static final String XSL_FOOTNOTE_SEPARATOR    = "xsl-footnote-separator";
	
	private RegionNames(){}
}
