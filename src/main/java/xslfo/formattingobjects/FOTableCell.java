/*
 * Represents a table cell as a block container that counts as a reference area and is written to
 * PDF by the table-cell writer. A byte of bit flags records where the cell sits in its row and
 * table. Colspan and rowspan are read once from properties and cached, and a zero-based column
 * number places the cell in the column grid. Height added to match the row, or to cover spanned
 * rows, is kept in two fields so that recalcOwnBPDAfterLockCheck can add it back after the
 * inherited recalculation. Borders are drawn either once for the whole cell or, when variable,
 * once per spanned column, and the background is drawn after them.
 */
package xslfo.formattingobjects;

import xslfo.HorizontalAlignment;
import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOTableCellWriter;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.BorderSet;
import xslfo.utils.BorderSetForCell;
import xslfo.utils.OrientationHelper;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;
import xslfo.utils.helpers.ShortHelper;

public class FOTableCell extends FOBlockContainer implements Cloneable, AReferenceArea, IPDFWritable {
	/**
	 * Bit 1 means the cell ended its row, 2 first cell in row, 4 last cell in row, 8 first row of
	 * the table, 16 last row of the table.
	 */
	private byte _flags;
	/**
	 * Zero means not yet read; getColspan and getRowspan fill these fields on first use.
	 */
	private short _colspan;
	private short _rowspan;
	private short _columnNumber; 
	/**
	 * Extra block-progression size that covers spanned rows; it is set from outside and re-added
	 * in recalcOwnBPDAfterLockCheck.
	 */
	private int _expansionForRowspan; 	
	/**
	 * Growth made by expandInRowBPDTo, kept until clearExpansionToRowSize so that recalculation
	 * can apply it again.
	 */
	private int _expansionToRowSize;	
	
	public FOTableCell
	(RenderingContext rc) { 
		super(rc); 
	}

	public Object clone() { 
		FOTableCell clone = (FOTableCell) super.clone(); 
		return clone; 
	}
	
	public void setFlagsColspanEtcFrom(FOTableCell other) {
		// A null source leaves this cell unchanged; unlike initialiseHead, this copies neither
		// expansions nor borders.
		if (other == null) return; 
		_flags = other._flags;
		_colspan = other._colspan;
		_rowspan = other._rowspan;
		_columnNumber = other._columnNumber;
	}

	public boolean isLastCellInRow() {
		return (_flags & (byte) 4) != 0; 
	}
	
	public boolean isFirstCellInRow() {
		return (_flags & (byte) 2) != 0; 
	}
	
	private void setBitFlag
	(byte flag, boolean value) {
		// Clearing uses XOR only when the bit is already set, so clearing an unset bit leaves it
		// unset instead of toggling it on.
		if (value) 
			_flags |= flag; 
		else if ((_flags & flag) != 0) 
			_flags ^= flag;
	}
	
	public boolean endedRow() { 
		return (_flags & (byte) 1) != 0; 
	}

	public void setIsFirstCellInRow
	(boolean value) { 
		setBitFlag((byte)2, value); 
	}
	
	public void setIsLastCellInRow
	(boolean value) { 
		setBitFlag((byte)4, value); 
	}
	
	public void setCellEndedRow(boolean value) { 
		setBitFlag((byte) 1, value); 
	}
	
	public void setIsFirstRowInTable(boolean value) { 
		setBitFlag((byte) 8, value); 
	}
	
	public void setIsLastRowInTable(boolean value) { 
		setBitFlag((byte) 16, value); 
	}

	/**
	 * Grows the cell to at least the given row height, unless it has an explicit height.
	 * The growth is remembered so it can be reapplied on recalculation.
	 */
	public void expandInRowBPDTo
	(int rowOrientation, int minHeight_Mps) {
		if (hasHeightPropertyConsideringRotation()) 
			return; 
		// When the row and cell orientations match, the row height is the cell's block-progression
		// dimension; otherwise the cell is rotated and its inline-progression dimension grows
		// instead.
		if (! OrientationHelper.isDifferent(rowOrientation, traits_orientation)) { 
			// Example: minHeight 12000 with a current size of 10000 gives diff 2000, which is
			// stored and added to both the outer and content sizes; a diff of zero or less leaves
			// the previously stored expansion as it was.
			int diffMps = minHeight_Mps - area_blockProgressionDimension;
			if (diffMps > 0) {
				_expansionToRowSize = diffMps; 
				area_blockProgressionDimension += diffMps; 
				area_content_blockProgressionDimension += diffMps; 
			}
		} else {
			int diffMps = minHeight_Mps - area_inlineProgressionDimension;
			if (diffMps > 0) {
				_expansionToRowSize = diffMps; 
				area_inlineProgressionDimension += diffMps; 
				area_content_inlineProgressionDimension += diffMps; 
			}
		}
	}
	
	protected int horizontalAdjustment() { 
		int alignment = HorizontalAlignment.translate(this, getTextAlignConsideringWritingMode());
		// Alignment values 0 and 1 give no shift; otherwise the free space beyond the content
		// width is returned whole for 2, halved for 3, and 0 for any other value.
		if ((alignment == 0) || (alignment == 1)) 
			return 0; 
		int spaceForContent = area_inlineProgressionDimension - traits.padding_start - traits.padding_end;
		int widthOfContent  = area_inlineProgressionDimension;
		if (spaceForContent <= widthOfContent) 
			return 0; 
		int difference = spaceForContent - widthOfContent;
		if (alignment == 2) 
			return difference;
		if (alignment == 3) 
			return difference / 2;
		return 0; 
	}

	public short getColspan() {
		// Property 207 is read only while the cache is zero; the value is combined with 1 through
		// ShortHelper.max before being cached.
		if (_colspan == 0) { 
			_colspan = get((short) 207).getShort(); 
			_colspan = ShortHelper.max((short) 1, _colspan);
		}
		return _colspan;
	}

	protected void initialiseHead
	(ObjectWithAttributes source) { 
		super.initialiseHead(source); 
		if (! (source instanceof FOTableCell)) 
			return; 
		FOTableCell other = (FOTableCell) source; 
		// _expansionToRowSize is not copied, so the initialised cell starts without any row-size
		// growth.
		_expansionForRowspan = other._expansionForRowspan; 
		_flags = other._flags; 
		_colspan = other._colspan; 
		_columnNumber = other._columnNumber; 
		_rowspan = other._rowspan; 	
		// The border set is cloned so that the two cells do not share one border object.
		if (other._borders != null) 
			_borders = (BorderSet) other._borders.clone();
	}
	
	public short getRowspan() {
		if (_rowspan == 0) { 
			_rowspan = get((short) 209).getShort(); 
			_rowspan = ShortHelper.max((short) 1, _rowspan); 
		}
		return _rowspan; 
	}
	
	/**
	 * Setting the cache to 1 directly means getRowspan no longer reads the rowspan property.
	 */
	public void clearRowspan() { _rowspan = 1; }
	public boolean isReferenceArea() { return true; }

	public short getColumnNumberLowestZeroBased() { return _columnNumber; }
	public void setColumnNumberZeroBased(short colno) { _columnNumber = colno; }

	//
	// The own recalculation and the stored expansions are only applied
	// when the cell has the same orientation as its parent.
	//
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		boolean calc = true; 
    	ObjectWithAttributes parent = getParent();
		if (parent != null && OrientationHelper.isDifferent(parent.traits_orientation, traits_orientation)) 
			calc = false; 
		if (calc) { 
			// The inherited recalculation runs first and both stored expansions are added on top;
			// for example, 8000 from the recalculation plus 3000 for the rowspan and 1000 for row
			// growth gives 12000.
			super.recalcOwnBPDAfterLockCheck(rc);
			area_blockProgressionDimension	      += _expansionForRowspan;
			area_content_blockProgressionDimension+= _expansionForRowspan;
			area_blockProgressionDimension	      += _expansionToRowSize;
			area_content_blockProgressionDimension+= _expansionToRowSize;
		}
    	// This runs even when the orientation differs, so an explicitly specified height still
    	// applies.
    	setBlockProgressionDimensionIfSpecified(rc);
    }

	public String getBlockDescriptionForErrorMessages() {
		return "table-cell";
	}		
	
	public short getColumnNumberHighestZeroBased() {
		// Example: column 2 with colspan 3 gives 4, so isInColumn accepts 2, 3 and 4 and rejects
		// 5.
		return (short) (_columnNumber + getColspan() - 1);
	}
	
	public boolean isInColumn(int colno) {
		int first = _columnNumber; 
		int last  = getColumnNumberHighestZeroBased(); 
		return (colno >= first) && (colno <= last);
	}

	public void setExpansionForRowSpan(int exp) { _expansionForRowspan = exp; }
	public int getExpansionForRowspan() { return _expansionForRowspan; } 

	public void initialiseBorderSet() {
		_borders = new BorderSetForCell(); 
	}

	/**
	 * Variable borders are created per spanned column.
	 */
	public void getBorders
	(RenderingContext rc, SegmentListHolder append, GenericList putBackgroundImagesHere, boolean backgroundOnly) {
		BorderCreator cr = rc.getBorderCreator(this, this, traits, append); 
		BackgroundCreator bc = rc.getBackgroundCreator(this, this, traits, append, putBackgroundImagesHere); 
		// With no borders at all, only the background is produced.
		if (_borders.hasAny()) {
			if (! _borders.areVariable()) 
				cr.createBorders(rc, this, backgroundOnly); 
			else {
				int low   = getColumnNumberLowestZeroBased(); 
				int high  = getColumnNumberHighestZeroBased(); 
				// Variable borders get one call per spanned column; for columns 2 to 4, column 2
				// is flagged as the left end and column 4 as the right end.
				for (int i = low; i <= high; i++) {
					boolean leftEnd  = (i == low); 
					boolean rightEnd = (i == high); 
					cr.createBorders(rc, this, backgroundOnly, i, leftEnd, rightEnd); 
				}	
			}
		}
		bc.createBackground(rc, this, backgroundOnly); 
	}
	
	public void createSeparateBorderObjects() { 
		// Switching off variable mode before setFixedBorders means later getBorders calls draw the
		// whole cell in a single call.
		_borders.setBordersAreVariable(false); 
		setFixedBorders(); 
	}

	public IPDFWriter getWriter() {
		return PDFFOTableCellWriter.getInstance();  
	}

	public void clearExpansionToRowSize() { _expansionToRowSize = 0; }
}
