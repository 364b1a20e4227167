package lanlenor.fonts.truetype.tables;

/**
 * character mapping information (maps unicode to glyph index)
 */
public class CMap {
	// A table that specifies the number of encoding subtables
	// in this character map table.
	public int nTables;
	// references offset for this table when converted to binary
	public int offset;
	
	// the subtables/encode tables
	public CMapEncoding[] encodings;
	/**
	 * For debugging
	 */
	public String toString()
        {
            system.StringBuilder buff = new system.StringBuilder(); 
            buff.append( "CMap offset=" ).append( offset ).
		 append( " nTables=" ).append( nTables ).append( "\n" );
            // Prints at most nTables encodings, so nTables must not exceed encodings.length. A
            // null array prints only the header line.
            for ( int i = 0; encodings != null && i < nTables; i++ )
		buff.append( encodings[ i ].toString() );   
            return buff.toString();
        }
	
}
