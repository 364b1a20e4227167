/*
 * Holds the font name as a single public string.
 */
package lanlenor.fonts.truetype.tables;

public class NameTable {
        
	public String fontName;
	
}
