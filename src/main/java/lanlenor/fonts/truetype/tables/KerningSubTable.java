package lanlenor.fonts.truetype.tables;

import lanlenor.exceptions.LANLENORException;

public class KerningSubTable   {
	public int length;
    public int coverage;  // format is held above the low byte
    public int version;
    public int nPairs;
    
    // data is 3 parts: 
    //  index=0 leftGlyph 
    //  index=1 rightGlyph
    //  index=2 decrement by this amount
    public int[] data;
    
    public static final int INDEX_GLYPH1=0;
    public static final int INDEX_GLYPH2=1;
    public static final int INDEX_ADJUSTMENT=2;
    
    public int getFormat(){
      // The format sits in the high byte of coverage; for example, 0x0201 gives 2. Any format
      // other than 0 or 2 throws.
      int format= coverage>>8;
      if (format !=0&& format !=2 )
        throw new LANLENORException("font kerning table format must be 0 or 2");
      return format;
    }
    public void allocateSpaceForPairs(int nAlloc)
    {
      // Three ints per pair, with pair i at data[3*i + INDEX_...]; 5 pairs take 15 ints. Any
      // earlier array is replaced.
      data=new int[nAlloc*3];
    }
}
