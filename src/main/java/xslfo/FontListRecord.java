package xslfo;

/**
 * The fonts of one font family in the font database, one entry for
 * each combination of weight and style (an entry may be missing).
 */
public class FontListRecord
{
	/**
	 * Any of the four may be null. The lister skips those.
	 */
	public FontDatabaseEntry roman;
	public FontDatabaseEntry bold;
	public FontDatabaseEntry italic;
	public FontDatabaseEntry bolditalic;
}
