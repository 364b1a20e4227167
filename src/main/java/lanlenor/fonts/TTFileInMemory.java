package lanlenor.fonts;

import java.io.FileInputStream;
import java.util.Iterator;

import system.ASCIIEncoding;
import system.Console;

import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.truetype.tables.CMap;
import lanlenor.fonts.truetype.tables.CMapEncoding;
import lanlenor.fonts.truetype.tables.Head;
import lanlenor.fonts.truetype.tables.HorizontalHeaderTable;
import lanlenor.fonts.truetype.tables.KerningSubTable;
import lanlenor.fonts.truetype.tables.KerningTable;
import lanlenor.fonts.truetype.tables.Loca;
import lanlenor.fonts.truetype.tables.MAXPTable;
import lanlenor.fonts.truetype.tables.NameTable;
import lanlenor.fonts.truetype.tables.OS2Table;
import lanlenor.fonts.truetype.tables.PCLTTable;
import lanlenor.fonts.truetype.tables.PostTable;
import lanlenor.fonts.truetype.tables.TableDirectory;
import lanlenor.fonts.truetype.tables.TableDirectoryEntry;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.utils.helpers.IntHelper;

/**
 * Holds a whole font file as bytes, with one cursor (offset_) shared by every read and write
 * method. Each readX method moves the cursor to its table through tableDirectory, so
 * readTableDirectory must run first. Methods that take a pos argument restore the cursor
 * afterwards.
 */
public class TTFileInMemory implements Cloneable
{
	private String _fileName;	// full path name of file
	private GlyphMetric[] metrics_ = null;// array of glyphmetrics created from hmtx table

	private final static int NAMEID_POSTSCRIPT_NAME = 6;
	 
	public final static int SIZEOF_FIXED      = 4;
	public final static int SIZEOF_ULONG      = 4;
	public final static int SIZEOF_USHORT     = 2;
	public final static int SIZEOF_LONGDATETIME = 8;
	public final static int SIZEOF_FWORD = 2;
	public final static int SIZEOF_UFWORD = 2;
	public final static int SIZEOF_SHORT = 2;
	public final static int SIZEOF_CHAR = 1;
	public final static int SIZEOF_BYTE = 1;
	public final static int SIZEOF_2DOT14 = 2;
	public final static int GLYPHS_IN_MAC_STANDARD_ORDER = 257;
	
	public TableDirectory tableDirectory;
	byte[] data = null;
	private int offset_;
	private static boolean debug=false;
	private boolean isAdobeRoman_ = false;
	private Head head_;
	private Loca loca_;
	private NameTable nameTable_;
	private HorizontalHeaderTable hhea_;
	private PCLTTable pclt_;
	private PostTable post_;
	private OS2Table _os2;
	
	public void setIsAdobeRoman(boolean value)
	{
		isAdobeRoman_ = value;
	}
	
	public boolean getIsAdobeRoman()
	{
		return isAdobeRoman_;
	}
	
	public GlyphMetric[] getMetrics()
	{
		return metrics_;
	}
	
	public NameTable getNameTable()
	{
		return nameTable_;
	}
	
	public Loca getLoca()
	{
		return loca_;
	}
	
	public PostTable getPostTable()
	{
		return post_;
	}
	
	public int toPDFUnits(int units)
	{
		// Before readHead has run, units pass through unchanged.
		if (head_ != null)
		{
			return head_.convertTTFToPDF(units);
		}
		else
		{
			return units;
		}
	}
	
	/**
	 * Returns the raw bytes of the entire file
	 */
	public byte[] getData()
	{
		return data;
	}
	
	/** gets table directory entry with specified tag
	 * 
	 * @param name 4 character tag
	 * @return TableDirectoryEntry or null if not found
	 */
	public TableDirectoryEntry getTable(String name)
	{
		if (tableDirectory == null)
		{
			return null;
		}
		else
		{
			return tableDirectory.getEntry(name);	
		}
	}
	
	public Head getHead()
	{
		return head_;
	}
	
	public HorizontalHeaderTable getHhea()
	{
		return hhea_;
	}
	
	/**
	 * sets the capacity of the byte array that holds the data
	 * @param capacity
	 */
	public void setCapacity(int capacity)
	{
		try
		{
			 // Replaces the array, so earlier content is lost; offset_ is not reset.
			 data = new byte[capacity];
		}
		catch(OutOfMemoryError e)
		{
			Console.WriteLine("OutOfMemory allocating " + capacity + " bytes");
			throw e;
		}
	}
	
	/**
	 * gets the length of the byte array which holds the file
	 */
	public int getCapacity()
	{
		if (data == null)
		{
			return 0;
		}
		else
		{
			return data.length;
		}
	}
	
	/**
	 * sets the current positition in the array if position > length of array
	 * exception is thrown
	 * @param position must be >= 0 must also be <= data.length
	 */
	public void setOffset(int position)
	{
		// Setting the position to data.length, one past the end, is allowed, so a cursor that has
		// filled the array exactly is still valid.
		if (position >= 0 && position <= data.length)
		{
			offset_ = position;    
		}
		else
		{
			throw new LANLENORException("attempted to set data position to invalid value");
		}

	}

	/**
	 * gets the current position in the byte array
	 * @return
	 */
	public int getOffset()
	{
		return offset_;
	}
	
    /**
     * writes the signature used by the TrueType format
     *
     */
    
	public void writeSignature()
	{
		// Writes the 0x00010000 sfnt version in big-endian order.
		putByte((byte) 0);
		putByte((byte) 1);
		putByte((byte) 0);
		putByte((byte) 0);
	}
	
	public void putByte(byte value)
	{
		data[offset_] = value;
		offset_++;
	}
	
    /**
     * maintains the current position. Writes a byte to position 
     * pos and then restores the current position
     * @param pos
     * @param value
     */
    public void putByte(int pos, byte value)
    {
    	int save = offset_;
    	offset_ = pos;
    	putByte(value);
    	offset_ = save;
    }
    
    /**
     * writes an unsigned short
     * @param value must be between 0 and 65535
     */
	public void putUShort(int value)
	{
        // Big-endian. For example, 0x1234 is written as 0x12 then 0x34. Bits above 16 are dropped.
        byte b1 = (byte)((value >> 8) & 0xff);
        byte b2 = (byte)(value & 0xff );
		putByte(b1);
		putByte(b2);
	}

    /**
     * maintains the current position. Writes an unsigned short to position 
     * pos and then restores the current position
     * @param pos
     * @param s
     */
	public void putUShort(int pos, int s)
	{
		int save = offset_;
		offset_ = pos;
		putUShort(s);
		offset_ = save;
	}
	
	/**
	 * write unsigned long
	 */
	public void putULong(int value)
	{
        byte b1 = (byte)((value >> 24) & 0xff);
        byte b2 = (byte)((value >> 16 ) & 0xff);
        byte b3 = (byte)((value >> 8) & 0xff);
        byte b4 = (byte)(value & 0xff );
		putByte(b1);
		putByte(b2);
		putByte(b3);
		putByte(b4);
	}

    /**
     * maintains the current position. Writes an unsigned long to position 
     * pos and then restores the current position
     * @param pos
     * @param value
     */
	public void putULong(int pos, int value)
	{
		int save = offset_;
		offset_ = pos;
		putULong(value);
		offset_ = save;
	}

	/**
	 * writes a string as ASCII characters
	 * @param arg
	 */
	public void putString(String arg)
	{
		// One byte per character, written at the cursor. The caller must make sure data has room.
		ASCIIEncoding.ASCII.GetBytes(arg, 0, arg.length(), data, offset_);
		offset_ += arg.length(); 
	}
	
    /**
     * maintains the current position. Writes a string to position 
     * pos and then restores the current position
     * @param pos
     * @param arg
     */
	public void putString(int pos, String arg)
	{
		int save = offset_;
		offset_ = pos;
		putString(arg);
		offset_ = save; 
	}
	
	/**
	 * causes a series of nul characters to be written so that the current offset
	 * becomes a multiple of 4
	 */
	public void pad4()
	{
		// The outer modulo makes an offset that is already aligned add nothing instead of 4. For
		// example, offset 13 gets 3 bytes and offset 16 gets 0.
		int padSize = (4 - offset_ % 4) % 4;
		for (int i=0; i<padSize; i++)
		{
			putByte((byte)0);
		}
	}

	public String getFileName()
	{
		return _fileName;
	}
	
	/**
	 * reads a TrueType file located at the given path into memory
	 * but performs no parsing on it
	 * @param fileName
	 */
	public void load(String fileName)
	{
		_fileName = fileName;
		
		try
		{
			FileInputStream ins = new FileInputStream(fileName);
			// The whole file is held in one array sized from available(). The cursor starts at 0
			// after loading.
			data = new byte[ins.available()];
			ins.read(data, 0, data.length);
			offset_ = 0;
			ins.close();
		}
		catch(Exception e)
		{
			Logger.getLogger().warning(e);
			throw new LANLENORException(e);
		}		
	}
	
	/**
	 * reads the table directory from the file
	 */
	public TableDirectory readTableDirectory()
	{
		tableDirectory = new TableDirectory();
		offset_ = 0;
		// The offset table is 12 bytes: a 4-byte version and four ushorts. Each directory entry
		// that follows is 16 bytes: tag, checksum, offset and length.
		offset_+= 4;    // sfnt version
	    tableDirectory.setNumTablesRead(readUnsignedShort());
	    tableDirectory.searchRange = readUnsignedShort();
	    tableDirectory.entrySelector = readUnsignedShort();
	    tableDirectory.rangeShift = readUnsignedShort();
	    for (int i=0; i<tableDirectory.getNumTables(); i++)
	    {
	    	byte[] bytes = new byte[4];
	    	for (int j=0; j<bytes.length;j++)
	    	{
	    		bytes[j] = next();
	    	}
	    	 
	    	String name =  new String(ASCIIEncoding.ASCII.GetChars(bytes));
	    	
	        TableDirectoryEntry entry = addDirectoryEntry(name);
	        entry.setTag(name);
	        entry.setChecksum(readUnsignedLong());
	        entry.setOffsetOfTable(readUnsignedLong());
	        entry.setLength(readUnsignedLong());
	    }
	    
	    if (debug)
	    {
	    	Console.WriteLine(tableDirectory);
	    }
	    
	    return tableDirectory;
	}

    byte readByte()
    {
        byte buf = next();
        return buf;
    }

    public int readUnsignedShort()
    {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        return (b1 << 8) + b2;
    }

    public int readUnsignedShort(int pos)
    {
    	int save = offset_;
    	offset_ = pos;
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
    	offset_ = save;
        return (b1 << 8) + b2;
    }

    int readUnsignedFWord()
    {
        return readUnsignedShort();
    }

    public short readShort()
    {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        // The cast to short restores the sign. For example, bytes FF FE give -2.
        short rc = (short) ((b1 << 8) + b2);
        return rc;
    }

    /* read short from a specified position without affecting current offset
     */
    public short readShort(int pos)
    {
    	int save = offset_;
    	offset_ = pos;
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        short rc = (short) ((b1 << 8) + b2);
    	offset_ = save;
        return rc;
    }

    long readUnsignedLong()
    {
        // The value is built in a long so that values of 2^31 and above stay positive.
        long rc = readUnsignedByte();
        rc = (rc << 8) + readUnsignedByte();
        rc = (rc << 8) + readUnsignedByte();
        rc = (rc << 8) + readUnsignedByte();
        return rc;
    }

    public long readLong()
    {
    	// Assembled exactly like readUnsignedLong, so the result is never negative.
    	long rc = readUnsignedByte();
    	rc = (rc << 8) + readUnsignedByte();
    	rc = (rc << 8) + readUnsignedByte();
    	rc = (rc << 8) + readUnsignedByte();
        return rc;
    }


   
    byte next()
    { 
       // Every read goes through here, so running past the end of data throws LANLENORException
       // rather than an array index error.
       if (offset_ >= data.length)
       {
           throw new LANLENORException("out of data in TTFFileReader::next");
       }
       return data[offset_++];
    }

    int readUnsignedByte()
    {
        byte buf = next();
        if (buf < 0)
        {
            // This turns the signed Java byte into 0 to 255. For example, -1 becomes 255.
            return 256 + buf;
        }
        return buf;
    }

    /**
     * Reads and parses the maxp table
     */
    public MAXPTable readMaxp()
    {
    	MAXPTable table = new MAXPTable();
    	offset_ = tableDirectory.getOffsetForTable("maxp");
    	offset_+=4;   // skip version number
    	table.numberOfGlyphs = readUnsignedShort();
    	return table;
    }
    
    /**
     * reads and parses the head table
     */
    public Head readHead()
    {
    	head_ = new Head();
    	
        offset_ = tableDirectory.getOffsetForTable("head");
        // These skips put the cursor on unitsPerEm at byte 18 of the table.
        offset_+=SIZEOF_FIXED;    // version not used
        offset_+=SIZEOF_FIXED;    // fontRevision not used
        offset_+=SIZEOF_ULONG;    // checkSumAdjustment not used
        offset_+=SIZEOF_ULONG;    // magicNumber not used
        offset_+=SIZEOF_USHORT;    // flags not used
        head_.setUnitsPerEM(readUnsignedShort());
        offset_+=SIZEOF_LONGDATETIME;    // created not used
        offset_+=SIZEOF_LONGDATETIME;    // modified not used
        head_.xMin = readShort();
        head_.yMin = readShort();
        head_.xMax = readShort();
        head_.yMax = readShort();
        head_.macStyle = readUnsignedShort();
        head_.smallestReadablePX = readUnsignedShort();
        offset_+=SIZEOF_SHORT;    // font direction hint not used
        // Any nonzero indexToLocFormat is treated as 32-bit loca offsets.
        int tmp = readShort();
        if (tmp == 0)
        {
        	head_.formatOfLocaTable = 0;	// short offsets
        }
        else
        {
        	head_.formatOfLocaTable = 1;    // long offsets
        }
        if (debug)  Console.WriteLine(head_);
        return head_;
    }

    /* reads and parses the hhea table
     */
    public HorizontalHeaderTable readHhea()
    {
        hhea_ = new HorizontalHeaderTable();
        offset_ = tableDirectory.getOffsetForTable("hhea");
        offset_+=SIZEOF_FIXED; // version number not used

        hhea_.ascender = readShort();
        hhea_.descender = readShort();
        offset_+=SIZEOF_FWORD; // lineGap
        offset_+=SIZEOF_UFWORD;  // advanceWidthMax not used
        offset_+=SIZEOF_FWORD;   // minLeftSidebearing
        offset_+=SIZEOF_FWORD;  // minRightSidebearing
        offset_+=SIZEOF_FWORD;  // xMaxExtent
        offset_+=SIZEOF_FWORD;  // caretSlopeRise
        offset_+=SIZEOF_FWORD;  // caretSlopeRun
        offset_+=SIZEOF_FWORD;  // caretOffset
        offset_+=SIZEOF_SHORT; //reserved1
        offset_+=SIZEOF_SHORT; //reserved2
        offset_+=SIZEOF_SHORT; //reserved3
        offset_+=SIZEOF_SHORT; //reserved4
        // After these skips the cursor is on numberOfHMetrics at byte 34 of the table.
        offset_+=SIZEOF_SHORT; //metricDataFormat

        hhea_.numberOfHMetrics = readUnsignedShort();
        if (debug)
        {
            Console.WriteLine(hhea_);
        }
        return hhea_;
    }

    /* fills in the widths for the unicode characters in GlyphMetric
     */
    public GlyphMetric[] readHmtx(int numberOfGlyphs, HorizontalHeaderTable hhea)
    {
        offset_ = tableDirectory.getOffsetForTable("hmtx");
        // The array is sized to cover both every glyph and every stored metric, whichever count is
        // larger.
        int nMetrics = Math.max(hhea.numberOfHMetrics, numberOfGlyphs);
        metrics_ = new GlyphMetric[nMetrics];
        for (int i=0; i<metrics_.length; i++)
        {
        	metrics_[i] = new GlyphMetric();
        }
        int glyphIndex;
        for (glyphIndex=0; glyphIndex<hhea.numberOfHMetrics; glyphIndex++)
        {
        	metrics_[glyphIndex].setWidth(readUnsignedFWord());
        	metrics_[glyphIndex].setLSB(readUnsignedFWord());
        }
        // Glyphs past numberOfHMetrics reuse the last advance width, and their LSB stays unset.
        // numberOfHMetrics must be at least 1, or this index is -1.
        int lastWidth = metrics_[glyphIndex-1].getWidth();
        for (; glyphIndex < numberOfGlyphs; glyphIndex++)
        {
        	metrics_[glyphIndex].setWidth(lastWidth);
        	
        }

        return metrics_;
    }

    /**
     * reads the cmap table and fills in the list of glyphs and unicodes in the metrics array
     * @param metrics
     * @param unicodeCodeToGlyphNumber
     * @param glyphIndexToUnicode
     * @param control
     * @param ansiWidths
     * @param ansiCodesForUnicodeValue 
     * @return
     */
    public CMap readCmap(GlyphMetric[] metrics, GenericMap unicodeCodeToGlyphNumber, GenericMap glyphIndexToUnicode,
    	                                         ControlData control, int[] ansiWidths, GenericMap ansiCodesForUnicodeValue)
    {
        CMap cmap = new CMap();
        offset_ = tableDirectory.getOffsetForTable("cmap");
        cmap.offset = offset_;

        offset_+=SIZEOF_USHORT;   // version not used
        cmap.nTables = readUnsignedShort();
        cmap.encodings = new CMapEncoding[cmap.nTables];
        for (int i=0; i<cmap.nTables; i++)
        {
        	cmap.encodings[i] = new CMapEncoding();
        	cmap.encodings[i].platformID = readUnsignedShort();
        	cmap.encodings[i].encodingID = readUnsignedShort();
        	cmap.encodings[i].relativeOffset = (int)readUnsignedLong();
        	cmap.encodings[i].absoluteOffset = cmap.encodings[i].relativeOffset + cmap.offset;
        }

        boolean unicodeMapFound = false;

        for (int i=0; i<cmap.nTables; i++)
        {
	       CMapEncoding encoding = cmap.encodings[i];
	       // Only platform 3, encoding 1 subtables are used; each one found is read. If there is
	       // none, this throws. A format 0 subtable counts as found but adds no mappings.
	       if (encoding.platformID == 3 && encoding.encodingID == 1)   // MICROSOFT/UNICODE
	       {
	           unicodeMapFound = true;
	           offset_ = encoding.absoluteOffset;
	           int format = readUnsignedShort();
	           if (format == 0)
	           {
	               // format 0 subtables are not read here
	           }
	           else if (format == 4)
	           {
	               Format4_Read(metrics, unicodeCodeToGlyphNumber, glyphIndexToUnicode, control,ansiWidths, ansiCodesForUnicodeValue);
	           }
	         
	       }
        }

        if (!unicodeMapFound)
        {
            throw new LANLENORException("font file does not have a unicode mapping");
        }
      
        if (debug)
        {
            Console.WriteLine(cmap);
        }
        return cmap;
    }
    
    /**
     * reads a byte encoding table
     * @return map of character code to glyph number
     */
    public GenericMap readFormat0()
    {
    	GenericMap results = new GenericMap();
    	
    	offset_+= SIZEOF_USHORT;  // length not used
    	offset_+= SIZEOF_USHORT;  // version not used
    	// read 256 bytes, one per character code
    	for (int i=0; i<256; i++)
    	{
         results.put(i,readUnsignedByte());
        }
    	return results;
    }
    
    /**
     * adds a unicode code to the unicodes list of the GlyphMetric whose index is given
     * but only if the index is within the GlyphMetric array
     * @param metrics
     * @param glyphIndex
     * @param unicodeCode
     */
    void updateListOfUnicodesForGlpyh(GlyphMetric[] metrics, int glyphIndex, int unicodeCode)
    {
       // Glyph indexes outside the metrics array are ignored silently.
       if (glyphIndex >= 0 && glyphIndex < metrics.length)
       {
    	  metrics[glyphIndex].addUnicode(unicodeCode); 
       }
    }
    
	/**
	 * if there are any codes in this segment that relate to characters in the ANSI code set
	 * update the array of widths that goes with the ANSI characterCodes with the metrics data
	 * @param metrics
	 * @param unicodeCode
	 */
	void Format4_UpdateAnsiCodesForUnicodeValue(GlyphMetric[] metrics, int[] ansiWidths, GenericMap ansiCodesForUnicodeValue, 
			int glyphIndex, int unicodeCode)
	{
		 // get list of Ansi codes that go with this unicode.
		GenericList v = (GenericList) ansiCodesForUnicodeValue.get(unicodeCode);
		if (v != null)          // if ANSI codes exists for this unicode
		{
	         // update the array of metric data that goes with the ANSI codes
			Iterator itr = v.iterator();
			while (itr.hasNext())
			{
				int characterCode = IntHelper.intFromObject(itr.next());
			    // Glyph 0 and indexes outside metrics never set an ANSI width. Every character
			    // code in the lists must be a valid index into ansiWidths.
			    if (glyphIndex > 0 && glyphIndex < metrics.length)
			    {
			    	ansiWidths[characterCode] = metrics[glyphIndex].getWidth();
			    }
			}
		}
	}

   	/**
	 * reads a format 4 (segment mapping) cmap subtable and records the
	 * character code to glyph index mappings
	 * Microsoft supplies segCountX2 = 2 * segCount
	 */
    void Format4_Read(GlyphMetric[] metrics, GenericMap   unicodeCodeToGlyphIndex, GenericMap glyphIndexToUnicode, 
    		                          ControlData control, int[] ansiWidths, GenericMap ansiCodesForUnicodeValue)
	{
		int cmapTableLength = readUnsignedShort();
		offset_+= SIZEOF_USHORT;    // version not used
		int segCountX2 = readUnsignedShort();
		readUnsignedShort();	// searchRange
        readUnsignedShort();	// entrySelector
        readUnsignedShort();	// rangeShift
		
        int segCount = segCountX2 / 2;
        // The fixed part is 16 bytes (seven header ushorts plus reservedPad), and each segment
        // takes 8 bytes across the four arrays. What remains is glyph ids of 2 bytes each. For
        // example, length 100 and 4 segments give (100 - 48) / 2 = 26. Math.max keeps the count at
        // 0 when the length is too short.
        int numGlyphIds = Math.max(0, (cmapTableLength - (16 + 8 * segCount))/2);
        int endCounts[] = new int[segCount];
        int startCounts[] = new int[segCount];
        int idDelta[] = new int[segCount];
        int idRangeOffset[] = new int[segCount];
        int glyphIdArray[] = new int[numGlyphIds];

        for (int i=0; i<segCount; i++)
        {
        	endCounts[i] = readUnsignedShort();
        }
        offset_+= SIZEOF_USHORT;   // reserved pad  (0)

        for (int i=0; i<segCount; i++)
        {
        	startCounts[i] = readUnsignedShort();
        }
        for (int i=0; i<segCount; i++)
        {
        	idDelta[i] = readUnsignedShort();
        }
        int addressOfIdRangeOffset = offset_;
        for (int i=0; i<segCount; i++)
        {
        	idRangeOffset[i] = readUnsignedShort();
        }
        for (int i=0; i<numGlyphIds; i++)
        {
        	glyphIdArray[i] = readUnsignedShort();
        }

        // map character codes to glyph codes

        for (int segment = 0; segment < segCount; segment++)
        {
            for (int characterCode = startCounts[segment]; characterCode <= endCounts[segment]; characterCode ++)
			{
                 // Code 0xFFFF, which ends the final segment, is never recorded or counted toward
                 // firstChar.
                 if (characterCode != 0xffff)
	             {
	
	                 // lastChar only tracks codes below 256. firstChar starts at -1, meaning
	                 // nothing has been seen yet.
	                 if (characterCode < 256 && characterCode > control.lastChar)
	                 {
	                    control.lastChar =  characterCode;
	                 }
	                 if (control.firstChar == -1 || characterCode < control.firstChar)
	                 {
	                    control.firstChar = characterCode;
	                 }
	                 int glyphIdx;
	                 if (idRangeOffset[segment] != 0)
	                 {
					    int startCode = startCounts[segment];
					    int offsetFromStartCode = characterCode - startCode;
					    int posInRO = addressOfIdRangeOffset + 2 * segment;
					    // The glyph id sits at the address of this segment's idRangeOffset word
					    // plus its value plus two bytes per code past startCode. For example,
					    // address 1000, segment 1, idRangeOffset 6 and code startCode+2 give 1002
					    // + 6 + 4 = 1012. This moves the shared cursor, so after this method
					    // offset_ is not at the end of the subtable.
					    int pos = posInRO + idRangeOffset[segment] + offsetFromStartCode * 2;
					    offset_ = pos;
					    int value = readUnsignedShort();
					    if (value == 0)
					    {
						   glyphIdx = 0;
					    }
					    else
					    {
						   // The modulo has the same effect as the mask below. A stored value of 0
						   // stays glyph 0 and gets no delta.
						   glyphIdx = (value + idDelta[segment]) % 65536;
					    }
                     }
                     else
                     {
					    // idDelta is read unsigned, but adding it and keeping the low 16 bits
					    // gives the same result as signed addition. For example, code 65 with
					    // idDelta 0xFFE3 (-29) gives (65 + 65507) & 0xffff = 36.
					    glyphIdx = (characterCode + idDelta[segment]) & 0xffff;
                     }
                     unicodeCodeToGlyphIndex.put(characterCode, glyphIdx);
                     glyphIndexToUnicode.put(glyphIdx, characterCode);
                     updateListOfUnicodesForGlpyh(metrics, glyphIdx, characterCode);
                        // get list of Ansi codes that go with this unicode.
                     Format4_UpdateAnsiCodesForUnicodeValue(metrics, ansiWidths, ansiCodesForUnicodeValue, glyphIdx, 
                    		                                                                                 characterCode);
                 }
             }
        }
	}
	
	/**
	 * reads the OS/2 table
	 * @return
	 */
	public OS2Table readOS2()
	{
		_os2 = new OS2Table();
		if (!tableDirectory.tableExists("OS/2"))
		{
			_os2.embeddable_ = true;
		}
		else
		{
			offset_ = tableDirectory.getOffsetForTable("OS/2");
			offset_+=SIZEOF_USHORT;   // version not used
			offset_+=SIZEOF_SHORT;    // xAvgCharWidth not used
			offset_+=SIZEOF_USHORT;   // usWeightClass not used
			offset_+=SIZEOF_USHORT;   // usWidthClass not used
			// fsType is read only to advance the cursor. embeddable_ is set true whether or not
			// the table exists.
			readShort();              // fsType not used
			_os2.embeddable_ = true;
			readShort();              // ySubscriptXSize not used
			readShort();              // ySubscriptYSize not used
			readShort();              // ySubscriptXOffset not used
			_os2.ySubscriptYOffset = readShort();
			readShort();              // ySuperscriptXSize not used
			readShort();              // ySuperscriptYSize not used
			readShort();              // ySuperscriptXOffset not used
			_os2.ySuperscriptYOffset = readShort();
			_os2.yStrikeoutSize = readShort();
			_os2.yStrikeoutPosition = readShort();
		}
		return _os2;
	}
	
    /**
     * reads the location table, storing each glyph's offset in the metrics array,
     * and records the final offset, which marks the end of the glyph data
     * @param metrics
     * @param numberOfGlyphs
     * @param head
     */
    public void readLoca(GlyphMetric[] metrics, int numberOfGlyphs, Head head)
    {
    	offset_ = tableDirectory.getOffsetForTable("loca");   
        // loca holds one entry more than there are glyphs. The extra final entry marks the end of
        // the glyph data and is stored in loca_ instead of in metrics. metrics must have at least
        // numberOfGlyphs elements.
        int loop = numberOfGlyphs + 1;

        for (int glyphIndex = 0; glyphIndex < loop; glyphIndex++)
        {
            int glyphOffset;
    	    if (head.formatOfLocaTable == 1)	// 32 bit offsets
    	    {
    		   glyphOffset = (int)readUnsignedLong();
    	    }
    	    else                               // 16 bit offsets. values in file were divided by 2
    	    {
    		   glyphOffset = readUnsignedShort();
    		   // Short offsets are stored halved, so a stored 0x0010 means byte offset 32.
    		   glyphOffset = glyphOffset * 2;
    	    }
            if (glyphIndex < numberOfGlyphs)
            {
            	metrics[glyphIndex].setOffset(glyphOffset);
            }
            else
            {
               loca_ = new Loca();
               loca_.setEndOfTable(glyphOffset);
            }
        }
    }

    /**
     * reads the name table.
     * @return
     */
    public NameTable readName()
    {
	    nameTable_ = new NameTable();
        offset_ = tableDirectory.getOffsetForTable("name");

        int startOfTable = offset_;
        offset_+=SIZEOF_USHORT;  // format selector not used
        int nNameRecords = readUnsignedShort();
        int offsetToStrings = readUnsignedShort();
        boolean found = false;
        int i = 0;
        while (!found && i < nNameRecords)
        {
        	int platform =  readUnsignedShort();
        	readUnsignedShort();	// encoding
        	readUnsignedShort();	// language
        	int   nameID = readUnsignedShort();
        	int stringlength = readUnsignedShort();
        	int offsetToThisString = readUnsignedShort();
            // Each name record is 12 bytes and is read in full before it is tested, so the cursor
            // is already at the next record. Only the first record with the PostScript name id is
            // used. If none is found, fontName is left unset.
            if (nameID != NAMEID_POSTSCRIPT_NAME)
            {
            	i++;
            	continue;
            }
            
            // skip to location of the string that we want
            offset_ = startOfTable + offsetToStrings + offsetToThisString;

            // Platforms 0 and 3 hold two-byte strings; every other platform is read as one byte
            // per character.
            if (platform == 0 || platform == 3)
            {
               nameTable_.fontName =  readUnicodeString(stringlength);
            }
            else
            {
               nameTable_.fontName = readString(stringlength);
            }
            found = true;
            break;
        }
        return nameTable_;
    }
    
    /**
     * reads the PCLT table if it exists
     */
    public PCLTTable readPclt()
    {
    	if (tableDirectory.tableExists("PCLT"))
    	{
    		pclt_ = new PCLTTable();
    		
    		offset_= tableDirectory.getOffsetForTable("PCLT");
    		offset_+= 4;  // skip version
    		offset_+= 4;  // skip fontNumber
    		offset_+= 2; // skip pitch
    		pclt_.xHeight = readUnsignedShort();
    		offset_+= 2; // skip style
    		offset_+= 2;  // skip typeFamily
    		
    		
    		pclt_.capHeight = readUnsignedShort();

    		offset_+= 2; // skip symbolSet
            offset_+= 16; // skip typeface
            offset_+= 8; // skip characterComplement
            offset_+= 6; // skip fileName
            offset_++; // skip strokeWeight
            offset_++;   // skip widthType
            // serifStyle is at byte 52 of the table. The result stays null unless a PCLT table was
            // read, here or on an earlier call.
            pclt_.serifStyle = readByte();
            
    	}	
    	return pclt_;
    }
    
    public PCLTTable getPCLT()
    {
    	return pclt_;
    }

    
    public PostTable readPost(GlyphMetric[] metrics)
    {
		post_ = new PostTable();
		offset_ = tableDirectory.getOffsetForTable("post");
		long format = readLong();   // format
		double italicAngle = readFixed1616();
		short underlinePosition = readShort();
		short underlineThickness = readShort();
		long fixedPitch = readUnsignedLong();
		offset_+=SIZEOF_ULONG;   // minMemType42 not used
		offset_+=SIZEOF_ULONG;   // maxMemType42 not used
		offset_+=SIZEOF_ULONG;   // minMemType1 not used
		offset_+=SIZEOF_ULONG;   // maxMemType1 not used

	    post_.italicAngle = italicAngle;
	    post_.underlinePosition = underlinePosition;
	    post_.underlineThickness = underlineThickness;
	    post_.fixedPitch = fixedPitch;
	    
		if (format == 0x00010000)  // 65536
		{
			// Format 1 fonts have no name data; glyphs take the standard names in order, up to
			// whichever list is shorter.
			for (int i = 0; i < MacintoshStandardGlyphNames.values.length && i < metrics.length; i++)
			{
				metrics[i].setName(MacintoshStandardGlyphNames.values[i]);
			}
        }
		else if (format == 0x00020000) // 131072
		{
			int nGlyphs = readUnsignedShort();
			int[] glyphNameIndex = new int[nGlyphs]; 
			int stringsInPascalFormat = 0;
			for (int glyphIndex = 0; glyphIndex < nGlyphs; ++glyphIndex)
			{
				glyphNameIndex[glyphIndex] = readUnsignedShort();
				// Every glyph whose index is above 257 adds one to the count of Pascal strings
				// read next, which follow the index array directly.
				if (glyphNameIndex[glyphIndex] > 257)
				{
					++stringsInPascalFormat;
				}
			}
			String[] pascalStrings = new String[stringsInPascalFormat];
			for (int i = 0; i < pascalStrings.length; i++)
			{
				int len = readUnsignedByte();
				pascalStrings[i] = readString(len);
			}
			
			for (int glyphIndex = 0; glyphIndex < nGlyphs; ++glyphIndex)
			{
				int index = glyphNameIndex[glyphIndex];			
		        // Indexes 0 to 257 name standard Macintosh glyphs. Higher indexes count into the
		        // Pascal strings in file order, so 258 is the first string.
		        if (index >= 0 && index <= 257 && glyphIndex < metrics.length)
		        {
		        	metrics[glyphIndex].setName(MacintoshStandardGlyphNames.values[index]);
		        }
		        else if (index <= 32767 && index - 258 < pascalStrings.length && glyphIndex < metrics.length)
				{
					index -= 258;
					metrics[glyphIndex].setName(pascalStrings[index]);
				}
		    }
		}
	  return post_;
    }

    		
	/**
	 * Reads a 16:16 fixed point value
	 */
	private double readFixed1616()
	{
		int mantissa = readShort();
		int fraction = readUnsignedShort();
		// The integer part is signed and the fraction unsigned, which matches two's complement
		// 16.16. For example, bytes FF F4 80 00 give -12 + 0.5 = -11.5.
		double result = mantissa + (fraction / (double)65536.0);
		return result;
	}

	private String readUnicodeString(int len)
	{
	    byte[] tmp = new byte[len];
	    System.arraycopy(data, offset_, tmp, 0, len);
	    offset_ += len;
		char[] result = new char[len/2];
		int pos=0;
		for (int i=0; i<len/2; i++)
		{
			// Two big-endian bytes make one char. With an odd len the last byte is skipped, but
			// offset_ still advances past it.
			char ch = (char) ((tmp[pos++] << 8) + (tmp[pos++]));
			result[i] = (char) ch;
		}
		String str = new String(result);
		return str;
	}

	private String readString(int len)
	{
	    byte[] tmp = new byte[len];
	    System.arraycopy(data, offset_, tmp, 0, len);
	    offset_ += len;
		char[] chars_ = ASCIIEncoding.ASCII.GetChars(tmp);
		String str = new String(chars_);
		return str;
	}
	
	public KerningTable readKerningTable()
	{
		KerningTable kt = new KerningTable();
		offset_= tableDirectory.getOffsetForTable("kern");
		offset_+= 2;    // version not used
		kt.nTables = readUnsignedShort();
		kt.subTables = new KerningSubTable[kt.nTables];
		int[] subTableDataOffsets = new int[kt.subTables.length];
		
		for (int i=0; i<kt.subTables.length; i++)
		{
			int subTableStart = offset_;
			kt.subTables[i] = new KerningSubTable();
			kt.subTables[i].version = readUnsignedShort();
			kt.subTables[i].length = readUnsignedShort();
			kt.subTables[i].coverage = readUnsignedShort();
			subTableDataOffsets[i] = offset_;
			// The first pass only records where each subtable's data begins, stepping by the
			// subtable's length field. The second pass then parses format 0 data at those
			// positions.
			offset_ = subTableStart + kt.subTables[i].length;
		}
		
		for (int i=0; i<kt.subTables.length; i++)
		{
			KerningSubTable sub = kt.subTables[i];
			offset_ = subTableDataOffsets[i];
			if (sub.getFormat() == 0)
			{
				sub.nPairs = readUnsignedShort();
				offset_+=SIZEOF_USHORT;  // searchRange
				offset_+=SIZEOF_USHORT;  // entrySelector
				offset_+=SIZEOF_USHORT;  // rangeShift
				sub.allocateSpaceForPairs(sub.nPairs);
	            for ( int j = 0; j < sub.nPairs; j++ )
	            {
	                // Pairs are stored flat, three ints per pair: left glyph, right glyph and a
	                // signed kerning value.
	                int offset = j * 3;
	                sub.data[offset + 0] = readUnsignedShort();
	                sub.data[offset + 1] = readUnsignedShort();
	                sub.data[offset + 2] = readFWord();
	            }
			}
		}
		return kt;
	}
	
	int readFWord()
	{
		return readShort();
	}
	
	/**
	 * gets directory entry with specified tag or null if not present
	 * @param name
	 * @return
	 */
    public TableDirectoryEntry getTableDirectoryEntry(String name)
    {
    	return tableDirectory.getEntry(name);
    }
    
	
	/**
	 * Adds a directory entry to the table directory
	 * @param name
	 * @return
	 */
	public TableDirectoryEntry addDirectoryEntry(String name)
	{
		if(tableDirectory == null)
		{
			tableDirectory = new TableDirectory();
		}
		return tableDirectory.addDirectoryEntry(name);
	}
	
	public void moveToHeadStart()
	{
		offset_ = calculateHeadStart();
	}
	
	public int calculateHeadStart()
	{
		int pos = 0;
		pos+=12;  // offset table
		// The head position is just past the offset table and directory. For example, 10 tables
		// give 12 + 160 = 172.
		pos+= tableDirectory.getNumTables()*16;
		return pos;
	}

	/**
	 * appends all the bytes from source_ starting at sourceOffset length len
	 * to this file
	 * @param source_
	 * @param sourceOffset
	 * @param len
	 */
	public void appendFrom(TTFileInMemory source_, int sourceOffset, int len)
	{		
		// Copies raw bytes at the cursor and advances it. Room in data is the caller's concern.
		System.arraycopy(source_.data, sourceOffset, data, offset_, len);
		offset_ += len;
	}
	
	/**
	 * Gets the number of tables in this memory
	 * @return
	 */
	public int getTableCount()
	{
		if (tableDirectory != null)
		{
			return tableDirectory.getTableCount();
		}
		else
		{
			return 0;
		}
	}
	
	public void calculateTableChecksums()
	{
		if (tableDirectory != null)
		{
			tableDirectory.calculateTableChecksums(this);
		}
	}
	
	/**
	 * calculates the checksum of the specified portion of the table
	 * @param start offset in the file to start
	 * @param len length of data in bytes
	 * @return
	 */
	public long calculateChecksum(int start, int len)
	{
		long sum = 0;
		for (int i=0; i<len; i=i+4)
		{
		   int l = (data[start+i] & 0xff) << 24;
		   l+= (data[start+i+1] & 0xff) << 16;
		   l+= (data[start+i+2] & 0xff) << 8;
		   l+= (data[start+i+3] & 0xff);
		   // Each 4-byte word is added as an unsigned value and the sum is kept modulo 2^32. Both
		   // operands are below 2^32, so one subtraction always brings it back into range. Four
		   // bytes are read per step, so bytes up to start+len rounded up to a multiple of 4 must
		   // exist in data.
		   sum += (l & 0xffffffffL);
		   if (sum > 0xffffffffL)
		   {
			   sum -= 0x100000000L;
		   }
		}  
	    return sum;
	}
	
	/**
	 * Writes table headers to this memory
	 */
	public void writeHeaders()
	{
		if (tableDirectory != null)
		{
			tableDirectory.write(this);
		}
	}
	
    /**
     * Creates a copy of this object. The head and loca tables are cloned and the
     * metrics array is copied; the GlyphMetric elements and the data are shared.
     */
	public Object clone()
	{
		try
		{
			// The shallow copy shares data and tableDirectory with the original, so writes through
			// either object change both. head_, loca_ and metrics_ must already be set, which
			// means readHead, readLoca and readHmtx must have run.
			TTFileInMemory clone =  (TTFileInMemory)super.clone();
			clone.head_ = (Head)head_.clone();
			clone.loca_ = (Loca)loca_.clone();
			// only the array is copied; its GlyphMetric elements are shared
			
			clone.metrics_ = new GlyphMetric[metrics_.length];
			System.arraycopy(metrics_, 0, clone.metrics_, 0, metrics_.length);
			
			return clone;
		}
		catch (Exception e)
		{
			throw new LANLENORException(e);
		}
	}

}
