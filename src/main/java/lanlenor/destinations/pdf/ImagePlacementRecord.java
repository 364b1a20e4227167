package lanlenor.destinations.pdf;

/**
 * Records where an image is drawn on its page, so that the rectangle
 * of a link around the image can be computed.
 */
public class ImagePlacementRecord extends PlacementRecord {

	private float _x;
	private float _y;
	private float _fontSize;
	private float _widthMps;
	private float _heightMps;

	/**
	 * @param x left edge in points
	 * @param y bottom edge in points (where the image is drawn from)
	 * @param fontSize size, in points, that the image stands for
	 * @param widthMps width in millipoints
	 * @param heightMps height in millipoints
	 */
	public ImagePlacementRecord(int x, int y, int fontSize, int widthMps, int heightMps) {
		_x = x;
		_y = y;
		_fontSize = fontSize;
		_widthMps = widthMps;
		_heightMps = heightMps;
	}

	public float getSourceWordX() {
		return _x;
	}

	/** the top edge in points, as for a word */
	public float getSourceWordY() {
		return _y + _heightMps / 1000f;
	}

	public float getSourceAreaWidthMps() {
		return _widthMps;
	}

	public float getSourceAreaHeightMps() {
		return _heightMps;
	}

	public float getCachedFontSize() {
		return _fontSize;
	}

	/**
	 * An image sits on its own bottom edge, so no shift is applied.
	 */
	public float getBaselineShift() {
		return 0f;
	}

	public void disconnectSourceWordsFromParentPages() {
		/* an image keeps no reference to its page */
	}
}
