package lanlenor.destinations.pdf;

import lanlenor.interfaces.ITextObject;

/**
 * Records the position and size of a placed word's area on its page.
 */
public abstract class PlacementRecord implements ITextObject{

	/**
	 * Implementations supply the word position, area size, font size and baseline shift as floats.
	 */
	public abstract float getSourceWordX();
	public abstract float getSourceWordY();
	public abstract float getSourceAreaWidthMps();
	public abstract float getSourceAreaHeightMps();
	public abstract float getCachedFontSize();
	public abstract float getBaselineShift();
	public abstract void disconnectSourceWordsFromParentPages();	
}
