package xslfo;

/**
 * Settings of a single document. A new object takes its values from
 * the defaults below and from the process wide settings in UserAgent.
 */
public class DocumentUserAgent
{
	/** widths of border-width="thin", "medium" and "thick", as XSL suggests */
	public String BorderWidthThin = "0.5pt";
	/**
	 * Each new object starts from these defaults. A change affects only the documents that use
	 * this object. Each width is twice the one before: 0.5pt, 1pt, 2pt.
	 */
	public String BorderWidthMedium = "1pt";
	public String BorderWidthThick = "2pt";

	/** share of the width of a double border taken by each of its two lines */
	public float DoubleBorderProportion = 1f / 3f;

	/** character repeated by leader-pattern="dots" */
	public char LeaderDot = '.';

	/** distance from one leader dot to the next, as a multiple of the dot's width */
	public float LeaderDotSpacing = 1f;

	/** font-family used when none is specified */
	public String DefaultFontFamily = "helvetica";

	/** show content which overflows its area when overflow="auto" */
	public boolean OverflowIsVisible = true;

	/** log overflow instead of breaking tables over pages */
	public boolean LogOverflow = false;

	public boolean DisableKerning = false;

	public boolean DisableBIDI = false;

	/** keep a negative leading when line-height is less than the font height, else use zero */
	public boolean AllowNegativeLeading = false;

	/** let padding of regions move their content, XSL 1.0 requires it to be zero */
	public boolean AllowPaddingOnRegions = false;

	/** margin properties win over indent properties when both are given */
	public boolean PreferCSS = false;

	/** do not log attributes which are not known */
	public boolean SuppressUnknownAttributeError = false;

	/** draw a border around links */
	public boolean LinkShowBorders = false;

	/** decimal places written for each component of an RGB colour */
	public int DecimalsOnRGBColor = 3;

	/** percentage of the space added by justification that goes between words, the rest between letters */
	public int JustificationPercentAllocatedToSpaces = 100;

	/** quality of compressed images, in percent */
	public long ImageQuality = 90;

	/** number of table rows read before a table body is laid out */
	public int MaxRowsInTableBeforeRendering = UserAgent.MaxRowsInTableBeforeRendering;

	/** number of table rows looked at to count the columns of a table */
	public int MaxRowsToConsiderForLayout = 500;

	/** how often blocks of a region with several columns are rearranged to balance the columns */
	public int MaxSpanRearrangeIterations = 10;

	/** most of the page, in percent, which may be left empty to make room for footnotes */
	public float FootnoteMaxPercentageOfPageWhichCanBeEmpty = 50f;

	/** most of the page, in percent, which floats may take */
	public float MaxPercentageOfPageUsedByFloats = 50f;
}
