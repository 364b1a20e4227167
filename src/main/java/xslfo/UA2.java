package xslfo;

/**
 * Further settings which apply to every document formatted in this process.
 */
public class UA2
{
	/** number of rows of a table header looked at by table-layout="auto" */
	public static int AutoLayoutHeaderRowsToConsider = 10;

	/** number of rows of the table bodies looked at by table-layout="auto" */
	public static int AutoLayoutBodyRowsToConsider = 100;

	/** smallest width in points given to a column by table-layout="auto" */
	public static int AutoLayoutMinWidthPts = 5;

	/** do not resolve the borders of adjoining table cells */
	public static boolean DisableBorderResolution = false;

	/**
	 * depth in points which a block or table still being read may reach
	 * before it is laid out
	 */
	public static int EstimatedDepthBeforeRenderingPts = 3000;

	/** let the last cell of a table with a fixed height take the remaining height */
	public static boolean ExpandLastCellOfFixedHeightTable = false;

	/** links to an id go to the first page on which the id's block is, not the last */
	public static boolean LinkToFirstPageOfIDBlockNotLast = false;

	/** log the contents of the font registry as it is read */
	public static boolean LogFontRegistryDetails = false;

	/** a cell spanning columns takes the width of those columns rather than its own width */
	public static boolean PreferColumnsSpannedOverWidthOnCells = false;

	/** create a digital signature field in the PDF */
	public static boolean SecurityEnableDigitalSigning = false;

	/** collect markers from the whole page, as in XSL 1.1, not only from the body region */
	public static boolean UseXSL1_1 = false;
}
