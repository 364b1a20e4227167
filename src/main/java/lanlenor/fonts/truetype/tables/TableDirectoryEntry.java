package lanlenor.fonts.truetype.tables;

import lanlenor.fonts.TTFileInMemory;

public class TableDirectoryEntry {
	/*
	 * Contains the tag name that identifies what this table contains.
	 */
	private String tag_;
	/**
	 * The checksum for the table.  Used to determine if data is corrupted.
	 */
	private int checksum_;
	/**
	 * The position that this table starts at, as a byte offset
	 * from the beginning of the file.
	 */
	private int offsetOfTable_;
	/**
	 * The length of the table in bytes.
	 */
	private int lengthOfTable_;
	
	public TableDirectoryEntry(String tag){
		tag_=tag;
	}
	/**
	 * Leaves tag null, and write puts the tag first.
	 */
	public TableDirectoryEntry()
	{
		// requires setTag to be called later on
	}
	public void setTag(String tag){
		tag_=tag;
	}
	public int getChecksum(){
		return checksum_;
	}
	
	public String getTag() {
		return tag_;
	}
	public int getLength() {
		return lengthOfTable_;
	}
	
	public int getOffsetOfTable() {
		return offsetOfTable_;
	}
	/**
	 * The long is narrowed to int; values above 2^31-1 wrap, so only the low 32 bits are kept.
	 */
	public void setOffsetOfTable(long off) {
		this.offsetOfTable_ = (int)off;
	}
	public void setLength(long len) {
		this.lengthOfTable_ = (int)len;
	}
	/**
	 * An unsigned 32-bit checksum keeps its bit pattern in the int, even when it reads as
	 * negative.
	 */
	public void setChecksum(long sum) {
		checksum_ = (int)sum;
	}

	/**
	 * Recalculates the checksum from the table data, padding the length
	 * to a multiple of 4.
	 * @param file
	 */
	public void calculateChecksum(TTFileInMemory file) {
		int lengthToUse = lengthOfTable_;
		// For example, length 13 leaves remainder 1 and is checksummed over 16 bytes;
		// lengthOfTable_ itself stays 13.
		int remainder = lengthOfTable_ % 4;
		if (remainder != 0)
			lengthToUse += 4 - remainder;
		checksum_ = (int)file.calculateChecksum(offsetOfTable_, lengthToUse);
	}
	
	public void write(TTFileInMemory file)
	{
		// Writes tag, checksum, offset and length in that order, matching a table directory
		// record.
		file.putString(tag_);
		file.putULong(checksum_);
		file.putULong(offsetOfTable_);
		file.putULong(lengthOfTable_);
	}
	
}
