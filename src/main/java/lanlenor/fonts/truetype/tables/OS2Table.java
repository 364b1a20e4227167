package lanlenor.fonts.truetype.tables;

/**
 * Table for OS/2 values.
 */
public class OS2Table {
	public boolean embeddable_;
	public int yStrikeoutSize;
	public int yStrikeoutPosition;
	/* vertical offset of the superscript in font design units
	 */
	public int ySuperscriptYOffset;
	/**
	 * In font design units, unscaled by any font size.
	 */
	public int ySubscriptYOffset;

}
