/*
 * A contract for a text object. It gives its source position and area size as floats, its cached
 * font size and baseline shift, and a call that detaches its source words from their pages.
 */
package lanlenor.interfaces;

public interface ITextObject {

	float getSourceWordX();
	float getSourceWordY();
	float getSourceAreaWidthMps();
	float getSourceAreaHeightMps();
	void disconnectSourceWordsFromParentPages();
	float getCachedFontSize();
	float getBaselineShift();
}
