package lanlenor.fonts.truetype.tables;

/**
 * character mapping encoding tables (maps unicode to glyph index)
 */
public class CMapEncoding  {
    
        /////////////////////////
        // constants
        /////////////////////////
        // platform id
	public static final int PLATFORM_APPLE_UNICODE=0;
	public static final int PLATFORM_MAC        =1;
	public static final int PLATFORM_ISO        =2;
	public static final int PLATFORM_WINDOWS    =3;
	// windows encoding
	public static final int WINDOWS_ENCODING_UNICODE =1;
	/**
	 * Under the Windows platform, encoding 0 marks a symbol font and 1 a Unicode mapping.
	 */
	public static final int WINDOWS_ENCODING_SYMBOL =0;
	
        // format
        public static final int FORMAT0_APPLE=0;
        /**
         * Format 0 is a byte table of 256 entries; format 4 maps 16-bit codes by segments.
         */
        public static final int FORMAT4=4;
            
        
	// platform id
	public int platformID;
	// encoding id
	public int encodingID;
	// an offset to the actual subtable from the start of the cmap table
	public int relativeOffset;
        public int absoluteOffset;
        
	
	/**
	 * For debugging
	 */
	public String toString() 
        {
            system.StringBuilder buff = new system.StringBuilder();         
            // Prints absoluteOffset only; relativeOffset does not appear in the output.
            buff.append( "CMapEncoding absoluteOffset=" ).
                append( absoluteOffset ).append( " platform=" ).
                append( platformID ).append( " encodingID=" ).
                append( encodingID ).append( "\n" );            
            return buff.toString();
        }
	
}
