/*
 * Holds the kerning subtables together with their declared count.
 */
package lanlenor.fonts.truetype.tables;

public class KerningTable   {
	public KerningSubTable[] subTables;
    public int nTables;
}
