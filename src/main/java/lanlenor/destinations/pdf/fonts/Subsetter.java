package lanlenor.destinations.pdf.fonts;

import java.util.Iterator;

import lanlenor.fonts.GlyphMetric;
import lanlenor.fonts.TTFileInMemory;
import lanlenor.fonts.truetype.tables.TableDirectoryEntry;

import xslfo.collections.GenericMap;
import xslfo.utils.helpers.IntHelper;

public class Subsetter {
	protected TTFileInMemory source_;
	protected TTFileInMemory dest_;
	protected Mappings mappings_;
	protected int [] locations_;
	private TableDirectoryEntry head;
	private TableDirectoryEntry hhea;
	private TableDirectoryEntry loca;
	private TableDirectoryEntry maxp;
	private TableDirectoryEntry cvt;
	private TableDirectoryEntry prep;
	private TableDirectoryEntry glyf;
	private TableDirectoryEntry hmtx;
	private TableDirectoryEntry fpgm;

	protected int offsetOfChecksumAdjustment_;
	protected int contentLength_;

	protected void putHeadTable(final TableDirectoryEntry entry) {
		entry.setOffsetOfTable(dest_.getOffset());
		// The head table's checkSumAdjustment field sits 8 bytes into the table. Its position is
		// remembered so writeOverallChecksum can patch it last.
		offsetOfChecksumAdjustment_ = dest_.getOffset() + 8;
		TableDirectoryEntry sourceEntry = source_.getTable("head");

		if (sourceEntry != null) {
			entry.setLength(sourceEntry.getLength());
			dest_.appendFrom(source_, sourceEntry.getOffsetOfTable(), entry.getLength());

			// Set indexToLocFormat to 1 (long offsets), matching the loca table written here.
			dest_.putByte(entry.getOffsetOfTable() + 50, (byte)0);
			dest_.putByte(entry.getOffsetOfTable() + 51, (byte)1);
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	protected void putHheaTable(final TableDirectoryEntry entry) {
		// hhea has to be copied whole and numberOfHMetrics, its last field, patched. It must equal
		// the glyph count because hmtx writes one full width/LSB pair per glyph.
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		TableDirectoryEntry sourceEntry = source_.getTable("hhea");

		if (sourceEntry != null) {
			entry.setLength(sourceEntry.getLength());
			dest_.appendFrom(source_, sourceEntry.getOffsetOfTable(), entry.getLength());

			// The following logic will fix the numberOfHMetrics value
			// in hhea table such that it will point correctly to the
			// number of metrics in the new font.
			dest_.putUShort(dest_.getOffset() - 2, mappings_.size());
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	protected void putMaxpTable(final TableDirectoryEntry entry) {
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		TableDirectoryEntry sourceEntry = source_.getTable("maxp");

		if (sourceEntry != null) {
			entry.setLength(sourceEntry.getLength());
			dest_.appendFrom(source_, sourceEntry.getOffsetOfTable(), entry.getLength());

			// use the following to set the numGlyphs value in maxp table
			dest_.putUShort(entry.getOffsetOfTable() + 4, mappings_.size());
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	/**
	 * Must run after putGlyfTable, which fills locations_. Every entry is written as 4 bytes,
	 * matching indexToLocFormat 1 set in the head table.
	 */
	protected void putLocaTable(final TableDirectoryEntry entry) {
		// this assumes that locations_ has (count of indexes in new font) + 1 length
		// thus it has 1 place left for the new font size at the end.
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		for (int i = 0; i < locations_.length; i++) {
			dest_.putULong(locations_[i]);
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	protected void copyTable(final TableDirectoryEntry entry, final String name) {
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		TableDirectoryEntry sourceEntry = source_.getTable(name);

		if (sourceEntry != null) {
			entry.setLength(sourceEntry.getLength());
			dest_.appendFrom(source_, sourceEntry.getOffsetOfTable(), entry.getLength());
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	protected void putHmtxTable(final TableDirectoryEntry entry) {
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		TableDirectoryEntry sourceEntry = source_.getTable("hmtx");

		if (sourceEntry != null) {
			// Entries are written in new-index order, so entry i describes new glyph i.
			Iterator itr = mappings_.getNewIndexIterator();
			while (itr.hasNext()) {
				int oldIndex = mappings_.getOldIndex(IntHelper.intFromObject(itr.next()));
				dest_.putUShort(source_.getMetrics()[oldIndex].getWidth());
				dest_.putUShort(source_.getMetrics()[oldIndex].getLSB());
			}
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	/**
	 * A glyph's length is the next source glyph's offset minus its own; the last source glyph runs
	 * to the end position. Locations are relative to the start of the new glyf table. For example,
	 * glyphs of 20 and 12 bytes give locations 0, 20, 32.
	 */
	protected void putGlyfTable(final TableDirectoryEntry entry) {
		dest_.pad4();
		entry.setOffsetOfTable(dest_.getOffset());
		TableDirectoryEntry sourceEntry = source_.getTable("glyf");

		if (sourceEntry != null) {
			locations_ = new int [mappings_.size() + 1];
			int endPosition = source_.getLoca().getEndOfTable();
			int count = mappings_.size();
			int counter = 0;
			Iterator itr = mappings_.getNewIndexIterator();
			while (itr.hasNext()) {
				Mapping mapping = mappings_.getMappingFromNewIndex(
					IntHelper.intFromObject(itr.next()));
				int nextpos = 0;
				int nextIndex = mapping.originalGlyphIndex + 1;
				
				if (mapping.originalGlyphIndex + 1 >= source_.getMetrics().length) {
					nextpos = endPosition;
				} else {
					nextpos = source_.getMetrics()[nextIndex].getOffset();
				}
				int sourcePos = source_.getMetrics()[mapping.originalGlyphIndex].getOffset();
				int len = nextpos - sourcePos;
				locations_[counter] = dest_.getOffset() - entry.getOffsetOfTable();
				// Only on the last glyph is the end entry written. With no mappings, locations_
				// holds a single 0.
				if (counter + 1 == count) {
					locations_[count] = locations_[counter] + len;
				}
				int destGlyphOffset = dest_.getOffset();
				dest_.appendFrom(source_, sourceEntry.getOffsetOfTable() + sourcePos, len);
				// A composite glyph section needs updating of the composite members
				// numbers!
				updateComposingGlyphNumbers(destGlyphOffset);
				counter++;
			}
		}
		entry.setLength(dest_.getOffset() - entry.getOffsetOfTable());
	}

	/**
	 * Must run after every other write, because the sum covers the whole file. The stored value is
	 * 0xB1B0AFBA minus that sum.
	 */
	protected void writeOverallChecksum() {
		long checksum = dest_.calculateChecksum(0, contentLength_);
		dest_.putULong(offsetOfChecksumAdjustment_,
			(int)(0xB1B0AFBAl-checksum));
	}

	/**
	 * Writes a subset of the source font into the destination.
	 * @param source	TTFileInMemory instance to read from
	 * @param dest		TTFileInMemory instance to write out subset
	 * @param mappings	{@link Mappings} instance describing mappings between old and new indexes
	 * @return			number of bytes actually used by the subset
	 */
	public int subset(final TTFileInMemory source, final TTFileInMemory dest, final Mappings mappings) {
		source_ = source;
		dest_ = dest;
		mappings_ = mappings;
		// Directory entries are created before the size forecast and the header write so the table
		// count is known. cvt, prep and fpgm are added only when the source has them.
		head = dest_.addDirectoryEntry("head");
		hhea = dest_.addDirectoryEntry("hhea");
		loca = dest_.addDirectoryEntry("loca");
		maxp = dest_.addDirectoryEntry("maxp");
		cvt = null;
		if (source_.getTable("cvt ") != null) {
			cvt = dest_.addDirectoryEntry("cvt ");
		}
		prep = null;
		if (source_.getTable("prep") != null) {
			prep = dest_.addDirectoryEntry("prep");
		}
		glyf = dest_.addDirectoryEntry("glyf");
		hmtx = dest_.addDirectoryEntry("hmtx");
		fpgm = null;
		if (source_.getTable("fpgm") != null) {
			fpgm = dest_.addDirectoryEntry("fpgm");
		}
		
		// Must come before the size forecast and the glyph writes, so component glyphs are
		// counted, copied and can be renumbered.
		findCompositeGlyphs();
		dest_.setCapacity(forecastSubsetSize());
		dest_.setOffset(0);
		
		// offset subtable: signature, numTables, searchRange, entrySelector, rangeShift
		dest_.writeSignature();
		short ntables = (short)dest_.getTableCount();
		dest_.putUShort(ntables);
		short maxPowerOf2 = 3;
		short searchRange = (short)(maxPowerOf2 * 16);
		dest_.putUShort(searchRange);
		short entrySelector = maxPowerOf2;
		dest_.putUShort(entrySelector);
		short rangeShift = (short)(ntables*16 - searchRange);
		dest_.putUShort(rangeShift);
		dest_.moveToHeadStart();
		putHeadTable(head);
		putHheaTable(hhea);
		putHmtxTable(hmtx);
		putMaxpTable(maxp);
		if (prep != null) copyTable(prep, "prep");
		if (fpgm != null) copyTable(fpgm, "fpgm");
		if (cvt != null) copyTable(cvt, "cvt ");
		// glyf is written before loca because loca's offsets are collected while glyphs are
		// copied.
		putGlyfTable(glyf);
		putLocaTable(loca);

		dest_.calculateTableChecksums();
		dest_.writeHeaders();
		contentLength_ = dest_.getOffset();
		writeOverallChecksum();
		
		return contentLength_;
	}

	/**
	 * Component glyphs are appended with unicode 0, after all existing new indexes, so the indexes
	 * already used in content streams stay valid.
	 */
	protected void findCompositeGlyphs() {
		TableDirectoryEntry sourceEntry = source_.getTable("glyf");
		// Calculate all composite glyphs!
		if (sourceEntry != null) {
			GlyphMetric[] metrics = source_.getMetrics();
			// need this set because we don't want to evaluate any
			// glyph more than once. Also, any contained component of
			// a composite has to be evaluated, since it may itself
			// be composite.
			GenericMap components = new GenericMap();
			Iterator itr = mappings_.getNewIndexIterator();
			while (itr.hasNext()) {
				int newIndex = IntHelper.intFromObject(itr.next());
				Mapping mapping = mappings_.getMappingFromNewIndex(newIndex);
				if (mapping != null) {
					getComponents(sourceEntry, metrics, mapping.originalGlyphIndex, components);
				}
			}
			// Next, loop through all components that weren't already
			// subset. Add those next glyphs to the subset list.
			Iterator itr1 = components.keySet().iterator();
			while (itr1.hasNext()) {
				int originalGlyphIndex = IntHelper.intFromObject(itr1.next());
				if (!mappings_.containsOldGlyph(originalGlyphIndex))
					mappings_.add(originalGlyphIndex, 0);
			}
		}
	}

	/**
	 * Returns the position after one component's arguments and transform. Bit 0x01 means word
	 * arguments; 0x08, 0x40 and 0x80 mean one scale, separate x and y scales, or a 2x2 matrix. For
	 * example, flags 0x09 skip 4 + 2 = 6 bytes.
	 */
	protected int advanceBasedOnFlags(final int flags, int pos) {
		if ((flags & 0x01) != 0) {
			// arg1 and arg2 are words
			pos += 2; pos += 2;
		} else {
			// arg1 and arg2 are bytes
			pos += 2;
		}
		if ((flags & 0x08) != 0) {
			// one F2DOT14 scale
			pos += 2;
		} else if ((flags & 0x40) != 0) {
			// handle 2 F2DOT14 as scaler
			pos += 2; pos += 2;
		} else if ((flags & 0x80) != 0) {
			// handle 2x2 matrix of F2DOT14 as scaler
			pos += 2; pos += 2; pos += 2; pos += 2;
		}
		return pos;
	}

	/**
	 * Walks composite glyphs recursively. Out-of-range indexes and simple glyphs (contour count of
	 * 0 or more) end the walk. The components map stops any glyph from being visited twice.
	 */
	protected void getComponents(final TableDirectoryEntry sourceEntry, final GlyphMetric[] metrics, final int srcIndex, final GenericMap components) {
		boolean more = true;
		if (srcIndex < 0 || srcIndex >= metrics.length) return;
		int pos = sourceEntry.getOffsetOfTable() + metrics[srcIndex].getOffset();
		int endOfTable = sourceEntry.getOffsetOfTable() + sourceEntry.getLength();
		// read number of contours
		int numberOfContours = source_.readShort(pos);
		// only evaluate numberOfContours as < 0 (composite indicator)
		if (numberOfContours >= 0) return;
		// advance past:
		// numberOfContours FWord xMin FWord yMin FWord xMax FWord yMax
		pos += 10;
		// Each record needs at least 4 bytes, for flags and glyph index. Bit 0x20 says another
		// component follows.
		while (more && pos + 4 <= endOfTable) {
			// read flag
			int flags = source_.readUnsignedShort(pos);
			pos += 2;
			// read glyph index
			int glyphIndex = source_.readUnsignedShort(pos);
			pos += 2;
			// evaluate if we have component already and it is not marked for subsetting
			int suspect = glyphIndex;
			if (glyphIndex < metrics.length
					&& !mappings_.containsOldGlyph(suspect) && !components.contains(suspect)) {
				components.put(suspect, suspect);
				getComponents(sourceEntry, metrics, glyphIndex, components);
			}
			pos = advanceBasedOnFlags(flags, pos);
			more = (flags & 0x20) != 0;
		}
	}

	/**
	 * Works on the glyph already copied into dest_. It reads component records until bit 0x20 is
	 * clear and has no end-of-table bound.
	 */
	protected void updateComposingGlyphNumbers(final int destGlyphOffsetTable) {
		boolean more = true;
		int pos = destGlyphOffsetTable;
		// read number of contours
		int numberOfContours = dest_.readShort(pos);
		// only evaluate numberOfContours as < 0 (composite indicator)
		if (numberOfContours >= 0) return;
		// advance past:
		// numberOfContours FWord xMin FWord yMin FWord xMax FWord yMax
		pos += 10;
		while (more) {
			// read flag
			int flags = dest_.readUnsignedShort(pos);
			pos += 2;
			// read glyph index
			int oldComposingGlyphIndex = dest_.readUnsignedShort(pos);
			int newIndex = mappings_.getNewIndex(oldComposingGlyphIndex);
			if (newIndex != Mappings.NOMAP)
				dest_.putUShort(pos, newIndex);
			pos += 2;
			pos = advanceBasedOnFlags(flags, pos);
			more = (flags & 0x20) != 0;
		}
	}

	/**
	 * Rounds up to a multiple of 4, for example 13 to 16 and 16 to 16.
	 */
	private int pad4(int size) {
		int padSize = (4 - size % 4) % 4;
		return size + padSize;
	}

	protected int calculateSizeOfGlyfTable(final TableDirectoryEntry entry) {
	
		int size = 0;
		TableDirectoryEntry sourceEntry = source_.getTable("glyf");
		if (sourceEntry != null) {
			int endPosition = source_.getLoca().getEndOfTable();
			int count = mappings_.size();
			int counter = 0;
			// get mappings to new indexes in sorted order
			Iterator itr = mappings_.getNewIndexIterator();
			while (itr.hasNext()) {
				int newIndex = IntHelper.intFromObject(itr.next());
				Mapping mapping = mappings_.getMappingFromNewIndex(newIndex);
				int nextpos = 0;
				int nextIndex = mapping.originalGlyphIndex + 1;
				
				if (mapping.originalGlyphIndex + 1 >= source_.getMetrics().length) {
					nextpos = endPosition;
				} else {
					nextpos = source_.getMetrics()[nextIndex].getOffset();
				}
				int sourcePos = source_.getMetrics()[mapping.originalGlyphIndex].getOffset();
				int len = nextpos - sourcePos;
				size += len;
				counter++;
			}
		}
		return size;
	}
	
	/**
	 * Must mirror the write order in subset(): 12-byte header, 16 bytes per directory entry, and
	 * padding only where a put method pads. The head table is not padded.
	 */
	private int forecastSubsetSize() {
		int size = 0;
		// set aside space enough for the header
		size = 12;
		// set aside space enough for directory
		int nTables = 0;
		nTables++; // head
		nTables++; // loca
		nTables++; // hhea
		if (maxp != null)  nTables++; // maxp
		if (prep != null)  nTables++; // prep
		if (fpgm != null)  nTables++; // fpgm
		if (cvt != null)  nTables++; // cvt 
		nTables++; // glyf
		nTables++; // hmtx
		size += nTables * 16;
		// set aside space enough for head
		TableDirectoryEntry tmp = source_.getTable("head");
		if (tmp != null) size += tmp.getLength();
		// set aside space enough for hhea
		tmp = source_.getTable("hhea");
		if (tmp != null) {
			size = pad4(size);
			size += tmp.getLength();
		}
		// set aside space enough for hmtx
		size = pad4(size);
		// hmtx holds 4 bytes per glyph, a width and an LSB.
		size += mappings_.size() * 4;
		// set aside space enough for maxp
		tmp = source_.getTable("maxp");
		if (tmp != null) {
			size = pad4(size);
			size += tmp.getLength();
		}
		// set aside space enough for prep
		tmp = source_.getTable("prep");
		if (tmp != null) {
			size = pad4(size);
			size += tmp.getLength();
		}
		// set aside space enough for fpgm
		tmp = source_.getTable("fpgm");
		if (tmp != null) {
			size = pad4(size);
			size += tmp.getLength();
		}
		// set aside space enough for cvt
		tmp = source_.getTable("cvt ");
		if (tmp != null) {
			size = pad4(size);
			size += tmp.getLength();
		}
		// set aside space enough for glyf
		size = pad4(size);
		size += calculateSizeOfGlyfTable(glyf);
		//set aside space enough for loca
		size = pad4(size);
		size += (mappings_.size() + 1) * 4;
		return size;
	}
}
