package lanlenor.fonts.truetype.tables;

/**
 * Information from PCLT table.
 */
public class PCLTTable {
	public int xHeight;
	public int capHeight;
	public byte serifStyle;
	
	/**
	 * This returns the serif flag, taken from the top bits of the serif style.
	 */
	public boolean hasSerifs(){
		// Shifting by 6 and masking 0x02 tests bit 7 of the byte, so any negative serifStyle
		// counts as having serifs.
		if ( ( ( this.serifStyle >> 6 ) & 0x02 ) != 0 )
			return true;
		else
			return false;
	}
		
}
