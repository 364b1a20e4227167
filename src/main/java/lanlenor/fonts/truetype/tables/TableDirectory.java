/*
 * Keeps a font's table directory as a map from tag to TableDirectoryEntry. New entries come only
 * through addDirectoryEntry, which rejects duplicate tags. Lookups return null or zero for a
 * missing table, except getOffsetForTable, which logs and throws NoSuchTableException.
 * calculateTableChecksums and write walk every entry against a TTFileInMemory. write lays entries
 * out from byte 12 and restores the file offset afterwards.
 */
package lanlenor.fonts.truetype.tables;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.exceptions.NoSuchTableException;
import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.TTFileInMemory;
import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;

public class TableDirectory {
    /////////////////////////////////////////
    // Methods
    ////////////////////////////////////////
	
    public void setNumTablesRead(int num) {
	numTablesRead_ = num;
    }
  /**
   * Returns number of table read, or map size
   */
  public int getNumTables()
  {
    // A nonzero count from setNumTablesRead wins over the map size, so this can differ from
    // getTableCount.
    if ( numTablesRead_ != 0 )
      return numTablesRead_;
    else if ( entries_ != null )
      return entries_.size();
    else 
      return 0;
  }  
  /**
   * Returns true if table exists.
   */
  public boolean tableExists(String name)
  {
    TableDirectoryEntry e = getEntry(name);
    return null!=e;
  }
  public int getOffsetForTable(String name)
  {
    TableDirectoryEntry e = getEntry(name);
    if ( e != null )
      return e.getOffsetOfTable();
    else{
      Logger.getLogger().fine("Table "+
                              name+" not found in true type font file" );
      throw new NoSuchTableException(name);
    }
  }
  /**
   * Returns zero if table missing (NOT an error condition)
   */
  public int getLengthForTable(String name)
  {
    TableDirectoryEntry e= getEntry( name );
		
    if ( e != null)
    {
      return e.getLength();
    }
    else{
      return 0;
    }
  }
  /**
   * Returns null (NOT an error!)
   */
  public TableDirectoryEntry getEntry( String name )
  {
    // A null name short-circuits to null instead of being passed to the map.
    if ( entries_ == null || name==null ) 
    { return null;}
    else
    { return (TableDirectoryEntry)entries_.get(name);}
  }
	
  public TableDirectoryEntry addDirectoryEntry( String name)
  {
    // The map is created lazily on the first add, which is why every reader checks entries_ for
    // null.
    if ( entries_ == null )
    { entries_ = new GenericMap(); }
    // Without this check, put would silently replace the earlier entry for the same tag.
    if ( getEntry( name ) != null )
    { throw new LANLENORException( "Attempted to add duplicate " + name + " table to TTF header " ); }
    TableDirectoryEntry e = new TableDirectoryEntry( name );
    entries_.put( name, e );
    return e;
  }
	
  public int getTableCount()
  {
    if ( entries_ == null )
    { return 0; }
    else
    { return entries_.size(); }
  }
	
  public void calculateTableChecksums(TTFileInMemory file )
  {
    if ( entries_ == null )
      return;
    for (Iterator entryitr = entries_.keySet().iterator(); entryitr.hasNext();)
    {
      // The DictionaryEntry only pairs the key with the value looked up by that key.
      DictionaryEntry entry = new DictionaryEntry();
      entry.Key=entryitr.next();
      entry.Value=entries_.get(entry.Key);
      TableDirectoryEntry e = ((TableDirectoryEntry)entry.Value);
      // Each checksum is read from the file bytes at the entry's offset and length, so both must
      // be set before this runs.
      e.calculateChecksum(file);
    }
  }
	
  public void write(TTFileInMemory file)
  {
    if ( entries_ == null )
      return;
    // Saving the offset leaves the caller's write position unchanged once the directory is
    // written.
    int saveOffset = file.getOffset();
    // skip the header
    file.setOffset(12);
    // Entries are written back to back in the map's key iteration order, one record per entry.
    for (Iterator entryitr = entries_.keySet().iterator(); entryitr.hasNext();)
    {
      DictionaryEntry entry = new DictionaryEntry();
      entry.Key=entryitr.next();
      entry.Value=entries_.get(entry.Key);
      TableDirectoryEntry e = ((TableDirectoryEntry)entry.Value);	
      e.write(file);
    }
    file.setOffset(saveOffset);
  }
  /////////////////////////////////////////
  // Data Members
  ////////////////////////////////////////
  
  private int numTablesRead_;
	
  /**
   * These three fields are only stored here; no method in this class reads or writes them.
   */
  public long searchRange;
  public long entrySelector;
  public long rangeShift;
	
  /**
      * Map of entry_name (string), TableEntry
   */
  private GenericMap entries_;
	

}
