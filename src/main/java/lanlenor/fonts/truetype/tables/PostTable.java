package lanlenor.fonts.truetype.tables;

/**
 * italicAngle is a double because the file stores the angle as a fixed-point number.
 */
public class PostTable {
	/**
	 * Italic angle in counter-clockwise degrees from the vertical.
     * Zero the same as vertical, negative slopes up to the right
	 */
	public double italicAngle;
	// distance below the baseline that the underline is placed.  this should be 
	// negative, to be placed below baseline.
	public short underlinePosition;
	// suggested value for the stroke width of the underline.
	public short underlineThickness;
	// if non-zero font is not proportionally spaced (i.e. monospaced)
	public long fixedPitch;
	
	/**
	 * @return Returns the fixedPitch.
	 */
	public boolean isFixedPitch() {
		// Any non-zero value counts, not only 1.
		return fixedPitch != 0;
	}
		
}
