/*
 * A read-only view of a font's identity and metrics. It covers per-character width at a font size,
 * kerning for a character pair, ascender and descender, line-decoration sizes and positions, and
 * subscript and superscript offsets.
 */
package lanlenor.interfaces;

public interface ILogicalFontRO {


	String getSourceFileName();
	boolean getWritten();
	int getAscender();
	int getDescender();
	boolean isBuiltIn();
	int getWidthOf(char c, float fontSize);		
	String getUniqueName();	
	int getKerningX(char charAsUnicode, char charNextAsUnicode);	
	String getBaseFont();
	boolean isUnicode();		
	String getWindowsName();
	
	int getUnderlineThickness();
	int getUnderlinePosition();
	int getOverlineThickness();
	int getStrikeoutSize();
	int getStrikeoutPosition();
	
	int getSuperscriptOffset();
	int getSubscriptOffset();
	boolean implementsSubscriptAndSuperscript();
}
