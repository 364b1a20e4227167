package lanlenor.fonts.truetype.tables;

import lanlenor.exceptions.LANLENORException;

/**
 * Represents the head table for a TTF font.  
 */
public class Head implements Cloneable {
	
	/**
	 * Zero is allowed and makes convertTTFToPDF return 0 instead of dividing by zero.
	 */
	private int unitsPerEm_;
	
	/** 
	 * Extrema of all glyphs.
	 */
	public short xMin;
	public short xMax;
	public short yMin;
	public short yMax;

	public static final int LOCA_FORMAT_SHORT=0;
	public static final int LOCA_FORMAT_LONG=1;
	
	public int macStyle;
	public int smallestReadablePX;
	public int formatOfLocaTable;

	/**
	 * @return Returns the unitsPerEm_.
	 */
	public int getUnitsPerEM() 
        {	
            return unitsPerEm_;
        }
	/**
	 * @param unitsPerEm The unitsPerEm_ to set.
	 */
	public void setUnitsPerEM(int unitsPerEm) 
        {
            this.unitsPerEm_ = unitsPerEm;
        }

	/**
	 * 
	 * @param val # to convert
	 * @return converted value in thousandths
	 */
	public int convertTTFToPDF(int val){
        // Multiplies before dividing to keep precision; for example, 1024 with 2048 units per em
        // gives 500. Integer division truncates toward zero.
        if ( unitsPerEm_ != 0 )
		return (val * 1000) / unitsPerEm_;    
        else
		return 0;
	}
  ////////////////////////////////////////////////////////////////////
  public Object clone(){
    // Object.clone copies field by field; every field is primitive, so the copy shares no state.
    // The checked exception is rethrown unchecked.
    try{
      return super.clone();
    }catch(Exception ex){
      throw new LANLENORException(ex);
    }
  }
}
