/*
 * Models one table row whose children are table cells laid out side by side, plus bookkeeping for
 * cells that span rows. Cells arrive either through addSettingColumnNumber, which assigns columns
 * from the _nextFreeColumn cursor and skips columns held by the enclosing body's pending rowspans,
 * or through addNotSettingColumnNumber, which keeps whatever column numbers the cell already has.
 * During layout, calculateTraitsRecursively runs first. positionChildBlocks then sizes and places
 * cells from the table's column widths and recomputes the row height. After that,
 * performPostLayoutExpansionAndAlignment and resizeCellsFinishingInThisRow stretch cells and rows
 * to agree. getAreaImpl splits the row at a page boundary: it clones a head row holding the
 * leading parts of cells, and this row keeps placeholders or trailing parts. Most remaining
 * methods forward the same call to every cell in list order.
 */
package xslfo.formattingobjects;

import java.util.Iterator;

import system.Trace;
import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;

import xslfo.UA2;
import xslfo.collections.FORowCollection;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOTableRowWriter;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.AnFOWithMoreThanOneBlockHorizontally;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.layout.PositioningContext;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.helpers.SeparationHelper;
import xslfo.utils.helpers.TableHelper;

/**
 * A block whose children are cells. Rowspan cells ending here are tracked in two lazily created
 * lists, and the last-row state is a bit in _flags.
 */
public class FOTableRow extends FOBlock implements Cloneable,
													AnFOWithMoreThanOneBlockHorizontally,
													IPDFWritable,IVisitable
{

	public boolean 	_finishedReading;
	/**
	 * When false, clone() gives the copy a fresh empty cell list and no rowspan lists. getAreaImpl
	 * clears this flag for exactly one clone and then sets it back to true on both rows.
	 */
	private boolean _copyCellsWhenCloning = true;
	/**
	 * Cells in visual order. Right-to-left rows insert at the front, so the list order is the
	 * reverse of insertion order for them.
	 */
	private GenericList _children;

	public Object clone()
	{
		FOTableRow clone;

		// super.clone() leaves the copy pointing at the same list objects, so each list reference
		// is reassigned below to stop the two rows sharing cells.
		clone = (FOTableRow)super.clone();

		if (_children != null)
		{
			if (this._copyCellsWhenCloning)
			{
				clone._children = (GenericList)_children.clone();
			}
			else
			{
				clone._children = new GenericList();
			}
		}

		// A rowspan list that was never created stays null in the copy. Only existing lists are
		// copied.
		if (this._copyCellsWhenCloning)
		{
			if (this._cellsFinishingInThisRow != null)
				clone._cellsFinishingInThisRow = (GenericList)this._cellsFinishingInThisRow.clone();

			if (_cellsPassingThroughThisRow != null)
				clone._cellsPassingThroughThisRow = (GenericList)_cellsPassingThroughThisRow.clone();
		}
		else
		{
			clone._cellsFinishingInThisRow = null;
			clone._cellsPassingThroughThisRow = null;
		}

		return clone;

	}

	/**
	 * Counter shared by every row. Each constructor takes its current value and then increments
	 * it.
	 */
	private static long _sid;

	private long _id;

	/**
	 * Zero-based column the next numbered cell will take. The value -1 means not yet initialised.
	 * The cursor moves upward for left-to-right rows and downward for right-to-left rows.
	 */
	public short _nextFreeColumn = -1;

	public FOTableRow( RenderingContext rc)
	{
		super(rc);

		_children = new GenericList();

		// Restarts the counter at zero instead of letting the increment overflow past
		// Long.MAX_VALUE.
		if (_sid == Long.MAX_VALUE)
		{
			_sid = 0;
		}

		_id = _sid++;

	}

	public long getRowId()
	{
		return _id;
	}

	/**
	 * Only bit 0x10 is read or written here, and it marks the last row of the table.
	 */
	private byte _flags;

	private boolean isLastRowInTable()
	{
		return (_flags & 0x10) != 0;
	}

	public void setIsLastRowInTable(boolean value)
	{
		if (value)
		{
			_flags |=  0x10;
		}
		else
		{
			// The bit is tested first because XOR would set a bit that is already clear. Together
			// the two steps only ever clear it.
			if ((_flags & 0x10) != 0)
				_flags ^=  0x10;
		}

	}

	/**
	 * True only when property 219 resolves to the exact string "rl-tb". Any other value gives a
	 * left-to-right row.
	 */
	private boolean rtl()
	{
		boolean rtl = "rl-tb".equals(this.get((short) 219).getString(this));

		return rtl;
	}

	/**
	 * A null cell is ignored. getAreaImpl uses this method to put leading parts, which already
	 * carry column numbers, into the head row.
	 */
	public void addNotSettingColumnNumber (FOTableCell cell)
	{
		if (cell!=null)
		{
			cell.setParent(this);

			if (rtl())
				_children.push_front(cell);
			else
				_children.push_back(cell);

			invalidateTraits();
		}
	}


	/**
	 * Initialises the cursor on the first numbered add. Left-to-right rows start at column 0.
	 * Right-to-left rows start at the table's last column, found through parent body then
	 * grandparent table.
	 */
	public void addSettingColumnNumber (FOTableCell cell)
	{
		if (!rtl())
		{
			if (this._nextFreeColumn == -1)
			{
				this._nextFreeColumn = 0;
			}

			this.addSettingColumnNumberLTR(cell);
		}
		else
		{
			if (this._nextFreeColumn == -1)
			{
				ObjectWithAttributes top = (ObjectWithAttributes)this.getParent();
				// A right-to-left row needs the body-then-table ancestry and a non-null column
				// list. Without them a LANLENORException is thrown, because there is no last
				// column to count back from.
				if(!(top instanceof FOTableBody))
					throw new LANLENORException("fo:table elements formatted right to left must have fo:table-column elements defined");

				top = (ObjectWithAttributes)top.getParent();

				if((top instanceof FOTable) == false)
					throw new LANLENORException("fo:table elements formatted right to left must have fo:table-column elements defined");

				FOTable tab = (FOTable)top;

				GenericList cols = tab.getColumns();

				if (cols==null)
					throw new LANLENORException("fo:table elements formatted right to left must have fo:table-column elements defined");

				// With four columns the cursor starts at 3. With an empty column list it starts at
				// 0.
				short lastColumnIndex = (short)cols.size();

				if (lastColumnIndex > 0)
					lastColumnIndex--;

				this._nextFreeColumn = lastColumnIndex;
			}

			this.addSettingColumnNumberRTL(cell);
		}

	}

	/**
	 * Assigns a left-to-right column and advances the cursor past the cell.
	 */
	private void addSettingColumnNumberLTR (FOTableCell cell)
	{

		if (cell!=null)
		{
			this.invalidateTraits();
			cell.setParent(this);

			short colno;
			// An explicit value of property 202 is treated as one-based and stored minus one. Such
			// a cell still moves the cursor below.
			if (cell.hasProperty ((short) 202))
			{
				colno = cell.get ((short) 202).getShort();
				cell.setColumnNumberZeroBased((short)(colno - 1));
			}
			else
			{
				Object top =  this.getParent();
				if (top instanceof FOTableBody)
				{
					FOTableBody body = (FOTableBody)top;
					GenericList pending = body.getRowspans();
					if (pending!=null && pending.size() > 0)
					{
						// Pending rowspans are scanned once in list order. When one starts at the
						// cursor, the cursor jumps past its end. Example: cursor 0 and a pending
						// rowspan over columns 0..1 place the cell in column 2. A rowspan starting
						// at the new cursor is skipped only if it appears later in the list.
						Iterator pritr = pending.iterator();
						while (pritr.hasNext())
						{
							PendingRowspan pr = (PendingRowspan)pritr.next();
							if (pr.startColumn == this._nextFreeColumn)
							{
								this._nextFreeColumn = (short)(pr.endColumn + 1);
							}
						}
					}
				}

				cell.setColumnNumberZeroBased(this._nextFreeColumn);
			}

			// The cursor moves to one past the cell's highest column. A cell on columns 2..3
			// leaves the cursor at 4.
			this._nextFreeColumn = (short)(cell.getColumnNumberHighestZeroBased() + 1);

			_children.push_back (cell);

		}

	}

	/**
	 * Mirror of the left-to-right version. The cursor moves downward and the cell is inserted at
	 * the front of the list.
	 */
	private void addSettingColumnNumberRTL (FOTableCell cell)
	{

		if (cell == null)
			return;

		this.invalidateTraits();
		cell.setParent(this);

		short colno;
		if (cell.hasProperty ((short) 202))
		{
			colno = cell.get ((short) 202).getShort();
			cell.setColumnNumberZeroBased((short)(colno - 1));
		}
		else
		{
			Object top =  this.getParent();
			if (top instanceof FOTableBody)
			{
				FOTableBody body = (FOTableBody)top;
				GenericList pending = body.getRowspans();
				if (pending!=null && pending.size() > 0)
				{
					Iterator pritr = pending.iterator();
					while (pritr.hasNext())
					{
						PendingRowspan pr = (PendingRowspan)pritr.next();
						if (pr.startColumn == this._nextFreeColumn)
						{
							// In right-to-left rows a matching pending rowspan moves the cursor to
							// its endColumn minus one.
							this._nextFreeColumn = (short)(pr.endColumn - 1);
						}
					}
				}
			}

			cell.setColumnNumberZeroBased(this._nextFreeColumn);
		}

		// The cursor moves to one below the cell's lowest column. In a four-column table, a
		// single-column cell placed at 3 leaves the cursor at 2.
		this._nextFreeColumn = (short)(cell.getColumnNumberLowestZeroBased() - 1);

		_children.push_front(cell);

	}


	/**
	 * Counts cells, not spanned columns. getActualMaxColumnCount sums the spans instead.
	 */
	public int getColCount()
	{
		GenericList cells = this._children;
		return cells.size();
	}

	/**
	 * Stretches every cell to the row's inner block dimension. Each cell's earlier expansion is
	 * cleared first, so repeated calls do not accumulate.
	 */
	public void expandCellsToRowHeight()
	{

		int separationPartOfCellHeight = 0;

		if (SeparationHelper.isSeparate(this))
			separationPartOfCellHeight = SeparationHelper.getBlockProgressionDimension(this);

		// The row's block size minus separation (only when SeparationHelper reports separate
		// borders) minus the row's block borders and padding. Example: 100 - 4 - 6 gives 90 for
		// each cell.
		int rowHeightWithNoSeparationAndNoPadding = this.area_blockProgressionDimension - separationPartOfCellHeight - this.amountOfBlockPDBordersAndPadding();

		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();
			cell.clearExpansionToRowSize();
			cell.expandInRowBPDTo(this.traits_orientation, rowHeightWithNoSeparationAndNoPadding);
		}


	}

	public GenericList getCells()
	{
		return _children;
	}

	/**
	 * Writes an XML-like trace. The row element shows its object number and its parent's, and the
	 * cells are nested one indent deeper.
	 */
	public void dumpPosition()
	{
		long pid = 0;

		if(getParent() != null)
			pid = getParent().getObjectNumber();

		Trace.WriteLine("<" + this.getClass().getName() + " id='" + getObjectNumber() + "/" + pid + "' x='" + this.area_x + "'" + " y='" + this.area_y + "'" +
			" height='" + this.area_blockProgressionDimension + "'" + ">");
		Trace.IndentLevel++;

		Iterator cellitr = this._children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			cell.dumpPosition();
		}

		Trace.IndentLevel--;
		Trace.WriteLine("</" + this.getClass().getName() + ">");

	}

	/**
	 * Sums the integer value of property 207 over all cells. A null or empty list gives 0.
	 */
	public int getActualMaxColumnCount()
	{
		if (_children == null)
			return 0;
		else
		{
			int count = 0;
			Iterator cellitr = _children.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell =(FOTableCell)cellitr.next();
				int span = cell.get ((short) 207).getInteger();
				count += span;
			}
			return count;
		}
	}

	public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent)
	{
		// Rotation is recomputed only when this row is also a reference area. The resulting
		// orientation is handed to every cell, so the row's traits are settled before its cells'.
		if (this instanceof AReferenceArea)
			orientationOfParent = this.calculateRotation(orientationOfParent);

		super.calcTraits(orientationOfParent);

		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			cell.calculateTraitsRecursively(rc, orientationOfParent);
		}
	}


	/**
	 * Order matters here. Relative positioning comes first, then cells are stretched to the row
	 * height, and only then does each cell do its own pass with the stretched size.
	 */
	public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
	{

		this.applyAnyRelativePositioning();

		this.expandCellsToRowHeight();

		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();

			cell.performPostLayoutExpansionAndAlignment(rc);
		}
	}

	/**
	 * Moves each cell and then the cell's descendants by the same delta. The row's own position is
	 * not changed here.
	 */
	public void offsetChildren(int x, int y)
	{

		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			cell.offsetObject(x, y);
			cell.offsetChildren(x, y);

		}

	}

	/**
	 * Returns the first positive estimate among cells in list order and caches it in
	 * area_estimate. If no cell gives a positive value, the last cell's value is returned, or 0
	 * for an empty row.
	 */
	public int getEstimatedDepth()
	{
		this.area_estimate = 0;

		if (this._children.size() > 0)
		{
			for (int index = 0; index < _children.size(); index++)
			{
				FOTableCell cell = (FOTableCell)_children.getAt(index);
				this.area_estimate = cell.getEstimatedDepth();
				if (this.area_estimate > 0)
				{
					break;
				}
			}
		}
		return this.area_estimate;
	}

	public boolean hasRowspanCells()
	{
		Iterator cellitr = this._children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			if (cell.getRowspan() > 1)
				return true;
		}

		return false;
	}

	public void clearRowspans()
	{

		Iterator cellitr = this._children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			cell.clearRowspan();
		}
	}

	/**
	 * Returns 0 for a row with no cells.
	 */
	public int getHighestRowspan()
	{
		int rowspan = 0;

		Iterator cellitr = this._children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			rowspan = Math.max (rowspan,cell.getRowspan());
		}

		return rowspan;

	}

	/**
	 * Reconciles each rowspan cell ending here with the total height of the rows it spans. Either
	 * this row grows or the cell grows. Cells with an explicit height are left alone.
	 */
	public void resizeCellsFinishingInThisRow(RenderingContext rc, FORowCollectionNode node, boolean horizontal)
	{
		if (_cellsFinishingInThisRow==null || _cellsFinishingInThisRow.size()==0)
		{

		}
		else
		{
			// In horizontal layout a row with a negative y is skipped entirely.
			if (horizontal && area_y < 0)
			{
				return;
			}

			// Holds cells already grown in this call. If this row later grows, they receive the
			// same extra height so they stay flush with the row bottom.
			GenericList cellsDone = new GenericList();

			Iterator cellitr = this._cellsFinishingInThisRow.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell =(FOTableCell)cellitr.next();

				if (cell.hasHeightPropertyConsideringRotation())
					continue;

				int rowspan = cell.getRowspan();

				//Iterate back rows recorded as covered by this rowspan
				FORowCollectionNode position = node;
				int heightOfRows = 0;

				FOTableRow containingRow = null;
				ObjectWithAttributes parent = cell.getParent();
				if (parent instanceof FOTableRow)
				{
					containingRow = (FOTableRow)parent;
				}


				int i = 0;
				// Walks backwards through the row collection via prev, starting with this row's
				// node. The walk stops after adding the cell's own starting row, after rowspan
				// rows, or at the start of the list.
				while (i < rowspan && position != null && position.ptr!=null)
				{
					heightOfRows += position.ptr.area_blockProgressionDimension;

					if (position.ptr == parent)
					{
						break;
					}

					position = position.prev;
					i++;

				}

				// The separation gap is not counted as row height except in the last row, where no
				// gap follows.
				if (SeparationHelper.isSeparate(this) && !this.isLastRowInTable())
				{
					heightOfRows -= SeparationHelper.getBlockProgressionDimension(this);
				}

				int existingExpansion = cell.getExpansionForRowspan();
				// The cell's natural height, with any stretching added by an earlier call removed.
				int required = cell.area_blockProgressionDimension - existingExpansion;

				int diff = required - heightOfRows;

				// Example: a cell needing 120 over rows totalling 100 gives diff 20. This row and
				// its content grow by 20, cells already stretched grow by 20, and every cell is
				// re-expanded to the new row height.
				if (diff > 0)
				{
					this.area_blockProgressionDimension += diff;
					this.area_content_blockProgressionDimension += diff;

					//expand previous cells
					{
						Iterator itr = cellsDone.iterator();
						while (itr.hasNext())
						{
							FOTableCell mycell = (FOTableCell)itr.next();

							mycell.area_blockProgressionDimension += diff;
							mycell.area_content_blockProgressionDimension += diff;
						}

						cellsDone.clear();
					}

					//Expand other cells
					{
						this.expandCellsToRowHeight();
					}
				}
				else if (diff < 0)
				{
					cell.setExpansionForRowSpan(-diff);

					cell.area_blockProgressionDimension -= existingExpansion;
					cell.area_content_blockProgressionDimension -= existingExpansion;

					cell.area_blockProgressionDimension -= diff;
					cell.area_content_blockProgressionDimension -= diff;
					cellsDone.push_back(cell);
				}
			}//while
		}
	}

	public String getBlockDescriptionForErrorMessages()
	{
		return "row";
	}


	protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit()
	{

		return null;
	}

	/**
	 * Returns a new list, so callers may change it without touching _children. The cells
	 * themselves are shared.
	 */
	public GenericList getHorizontalChildren()
	{
		GenericList list = new GenericList();

		GenericList cells = this._children;


		Iterator cellitr = cells.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();
			list.add(cell);
		}

		return list;

	}


	/**
	 * Starts from the cell count, so the result is never below it. Example: two cells, one
	 * covering columns 3..4, give max(2, 5) = 5.
	 */
	public int getHighestColumnNumber()
	{
		int max = _children.size();
		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();
			max = Math.max(max, cell.getColumnNumberHighestZeroBased()+1);
		}

		return max;

	}

	/**
	 * Rowspan cells whose last spanned row is this one. Their parent is the row where they start,
	 * not this row. A null list means there are none.
	 */
	private GenericList _cellsFinishingInThisRow;

	public void addCellFinishingInThisRow(FOTableCell cell)
	{
		if (_cellsFinishingInThisRow == null)
			_cellsFinishingInThisRow = new GenericList();

		_cellsFinishingInThisRow.add(cell);
	}

	private GenericList _cellsPassingThroughThisRow;

	public void addCellPassingThroughThisRow(FOTableCell cell)
	{
		if (_cellsPassingThroughThisRow == null)
			_cellsPassingThroughThisRow = new GenericList();

		_cellsPassingThroughThisRow.add(cell);
	}

	/**
	 * Grows only the row's outer block dimension and then stretches the cells to match.
	 */
	public void expandLastRowToMeetTableHeight(RenderingContext rc, int expansion)
	{
		this.area_blockProgressionDimension += expansion;

		this.expandCellsToRowHeight();
	}

	public void createSeparateBorderObjects()
	{
		if (this._children!=null && this._children.size()> 0)
		{
			Iterator cellitr = this._children.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr.next();
				cell.createSeparateBorderObjects();
			}
		}
	}

	/**
	 * Returns null when the row has no containing body or the body has no row collection.
	 */
	private FOTableRow[] getPrecedingRows(int numToFetch)
	{
		FOTableBody body = this.getContainingTableBody();

		if (body == null)
			return null;

		FORowCollection rows = body.getRows();

		if (rows == null)
			return null;
		else
			return rows.getPreceedingRows(this,numToFetch);

	}

	/**
	 * Recomputes the row's block size from its cells. A row with zero inline size keeps its
	 * current height.
	 */
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
	{
		if (this.area_inlineProgressionDimension == 0)
		{
			return;
		}



		// An empty row leaves this flag true, because no cell spans fewer than two rows.
		boolean rowContainsNoSingleRowspanCells = true;
		Iterator cellitr = this._children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell = (FOTableCell)cellitr.next();
			if (cell.getRowspan() < 2)
			{
				rowContainsNoSingleRowspanCells = false;
				break;
			}
		}

		area_blockProgressionDimension = 0;


		if(rowContainsNoSingleRowspanCells)
		{
			// When every cell spans rows, the height is taken from cells ending here: the cell's
			// height minus the heights of its rowspan - 1 preceding rows. Example: 300 - 100 - 80
			// = 120, and the largest such remainder wins.
			if (this._cellsFinishingInThisRow != null && this._cellsFinishingInThisRow.size() > 0)
			{
				int biggestCellInRow = 0;
				Iterator cellitr1 = this._cellsFinishingInThisRow.iterator();
				while (cellitr1.hasNext())
				{
					FOTableCell cell = (FOTableCell)cellitr1.next();

					int basic = cell.area_blockProgressionDimension ;

					FOTableRow[] preceding = this.getPrecedingRows(cell.getRowspan() - 1);
					if (preceding !=null)
					{
						for (int i = 0; i < preceding.length; i++)
						{
							if (preceding[i] !=null)
							{
								basic -= preceding[i].area_blockProgressionDimension;
							}
						}
					}

					biggestCellInRow = Math.max (biggestCellInRow, basic);

				}

				area_blockProgressionDimension = area_blockProgressionDimension + biggestCellInRow;
			}
		}

		// Fallback: the tallest cell net of rowspan stretching. The cell's inline size is used
		// when its orientation differs from the row's. Multi-row cells count only when every cell
		// spans rows.
		if(area_blockProgressionDimension == 0)
		{
			Iterator cellitr1 = this._children.iterator();
			while (cellitr1.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr1.next();
				int cellheight = 0;

				if(!OrientationHelper.isDifferent(this,cell))
					cellheight = cell.area_blockProgressionDimension - cell.getExpansionForRowspan();
				else
					cellheight = cell.area_inlineProgressionDimension - cell.getExpansionForRowspan();

				if(cell.getRowspan() == 1 || rowContainsNoSingleRowspanCells)
					area_blockProgressionDimension = Math.max (area_blockProgressionDimension, cellheight);
			}
		}



		boolean separate = SeparationHelper.isSeparate(this);

		// With separate borders only padding is added. Otherwise the row's borders are added as
		// well.
		if(separate)
		{
			area_blockProgressionDimension += this.amountOfBlockPDPadding();
		}
		else
		{
			area_blockProgressionDimension += this.amountOfBlockPDBordersAndPadding();
		}

		// The separation gap is added below every non-empty row except the table's last.
		if(this._children.size() > 0 && separate && !this.isLastRowInTable())
		{
			//Not separated at end of table
			area_blockProgressionDimension += SeparationHelper.getBlockProgressionDimension(this);
		}

		// Runs last so that an explicitly specified block size can replace the computed one.
		this.setBlockProgressionDimensionIfSpecified (rc);
	}

	public void dumpBorders()
	{
		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();
			cell.dumpBorders();
		}

	}


	/**
	 * True as soon as any cell reports a page break. An empty row gives false.
	 */
	public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage)
	{
		Iterator cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();
			if(cell.containsChildrenWithPageBreaks(currentlyAtTopOfPage))
				return true;
		}

		return false;
	}




	/**
	 * Splits the row to fit context.mps. Returns a head row holding the leading parts, or null
	 * when the row cannot start in this space. This row keeps the trailing parts.
	 */
	public FOBlock getAreaImpl(GetAreaContext context)
	{
		boolean allCanBeSplit = true;

		// Away from the top of the page, a single unsplittable cell makes the whole row return
		// null. At the top of the page the check is skipped.
		if (!context.atTopOfPage)
		{
			Iterator cellitr = this._children.iterator();
			while (cellitr.hasNext())
			{

				FOTableCell cell = (FOTableCell)cellitr.next();

				if (!cell.canBeSplit(context))
				{
					allCanBeSplit = false;
					break;
				}
			}
		}

		if (!allCanBeSplit)
			return null;

		// Cloning with copying off gives a head with an empty cell list and no rowspan lists.
		// Restoring the flag on both rows keeps later clones copying normally.
		this._copyCellsWhenCloning = false;
		FOTableRow head = (FOTableRow)this.clone();
		this._copyCellsWhenCloning = true;
		head._copyCellsWhenCloning = true;

		head.initialiseHead(this);

		if (this._children.size() == 0)
			return head;

		// Space left for cells once the row's resolved space-before and the context padding are
		// taken off.
		int available = context.mps - this.area_resolvedSpaceBefore - context.padding;

		//Pass down the amount of space we have for cells
		GetAreaContext childContext = new GetAreaContext(context);
		childContext.mps = available;
		// Computed before any cell is placed, so it equals the caller's top-of-page state.
		childContext.atTopOfPage = context.atTopOfPage && head._children.size() == 0;

		boolean onlyEmptyCellsFitted = true;

		boolean nonEmptyCellsExist = false;

		for (int i=0; i < this._children.size(); i++)
		{

			FOTableCell cell = (FOTableCell)this._children.get(i);

			boolean hadBeenSplit = cell.hasBeenSplit();

			if(!nonEmptyCellsExist)
					nonEmptyCellsExist = !cell.isEmpty();

			int cellHeight = cell.area_blockProgressionDimension;

			// A cell that fits whole moves into the head, and this row keeps a blank holder in the
			// same slot as the trailing part. If the whole cell contains page breaks, it is split
			// with the caller's context instead.
			if (cellHeight <= childContext.mps)
			{
				onlyEmptyCellsFitted = false;

				if(!(cell.containsChildrenWithPageBreaks(false)))
				{
					head.addNotSettingColumnNumber(cell);
					// Writes to the caller's context, so a later split knows content was placed on
					// this page.
					context.atTopOfPage = false;

					// The leading piece is marked part 1 if the cell was split before, otherwise
					// part 0. Trailing pieces are marked part 2.
					if (hadBeenSplit)
						cell.setPart(1);
					else
						cell.setPart(0);

					// The holder copies spans, attributes, area fields, a clone of the traits and
					// the borders, so it occupies the same space in the continuing row.
					FOTableCell holder = new FOTableCell(this._r);
					holder.setFlagsColspanEtcFrom(cell);
					holder.setParent(this);
					holder.appendAttributes (cell);
					holder.setAreaFieldsFrom(cell);
					holder.traits = (Traits)cell.traits.clone();
					holder.setPart(2);
					holder.setBordersToCloneOf(cell);

					//Leave a placeholder cell for the part that continues on the next page
					cell.suppressBottomBorderOfLeadingPart();
					holder.suppressTopBorderOfTrailingPart ();

					_children.put(i, holder);
				}
				else
				{
					// Uses the caller's context rather than childContext. A null result means the
					// cell could not be divided, and it is then handled like a cell that fits
					// whole.
					FOTableCell headOfCell = (FOTableCell)cell.getArea(context);

					if (headOfCell!=null)
					{
						if (hadBeenSplit)
							headOfCell.setPart(1);
						else
							headOfCell.setPart(0);

						headOfCell.setFlagsColspanEtcFrom(cell);
						headOfCell.setParent(this);

						headOfCell.appendAttributes (cell);
						headOfCell.setBordersToCloneOf(cell);
						headOfCell.traits = (Traits)cell.traits.clone();
						headOfCell.suppressBottomBorderOfLeadingPart();

						cell.setPart(2);
						cell.suppressTopBorderOfTrailingPart();

						head.addNotSettingColumnNumber(headOfCell);
					}
					else
					{
						head.addNotSettingColumnNumber(cell);
						context.atTopOfPage = false;

						if (hadBeenSplit)
							cell.setPart(1);
						else
							cell.setPart(0);

						FOTableCell holder = new FOTableCell(this._r);
						holder.setFlagsColspanEtcFrom(cell);
						holder.setParent(this);
						holder.appendAttributes (cell);
						holder.setAreaFieldsFrom(cell);
						holder.traits = (Traits)cell.traits.clone();
						holder.setPart(2);
						holder.setBordersToCloneOf(cell);

						cell.suppressBottomBorderOfLeadingPart();
						holder.suppressTopBorderOfTrailingPart ();

						_children.put(i, holder);
					}
				}
			}
			else
			{
				hadBeenSplit = cell.hasBeenSplit();

				boolean empty = cell.isEmpty();

				// The cell is too tall, so it is asked for a leading part that fits
				// childContext.mps.
				FOTableCell headOfCell = (FOTableCell)cell.getArea(childContext);

				// Nothing fits. An empty holder stands in the head, and the whole cell continues
				// on the next page as part 2.
				if (headOfCell==null)
				{
					//Add a placeholder cell
					FOTableCell holder = new FOTableCell(this._r);
					holder.setFlagsColspanEtcFrom(cell);
					holder.setParent(this);
					holder.appendAttributes (cell);
					holder.setAreaFieldsFrom(cell);
					holder.traits = (Traits)cell.traits.clone();

					if (hadBeenSplit)
						holder.setPart(1);
					else
						holder.setPart(0);

					holder.setBordersToCloneOf(cell);
					head.addNotSettingColumnNumber(holder);


					cell.setPart(2);
					cell.suppressTopBorderOfTrailingPart ();

					holder.suppressBottomBorderOfLeadingPart();
				}
				else
				{
					if (!empty)
						onlyEmptyCellsFitted = false;


					if (hadBeenSplit)
						headOfCell.setPart(1);
					else
						headOfCell.setPart(0);

					headOfCell.setFlagsColspanEtcFrom(cell);
					headOfCell.setParent (this);

					headOfCell.appendAttributes (cell);
					headOfCell.setBordersToCloneOf(cell);
					headOfCell.traits = (Traits)cell.traits.clone();
					headOfCell.suppressBottomBorderOfLeadingPart();

					cell.setPart(2);
					cell.suppressTopBorderOfTrailingPart ();

					head.addNotSettingColumnNumber(headOfCell);
				}


			}

		}

		// Returns null when no cell fitted whole, no non-empty cell gave a leading part, and at
		// least one cell has content. This prevents a head made only of empty pieces.
		if(onlyEmptyCellsFitted && nonEmptyCellsExist)
			return null;

		if (head._children.size()==0)
		{
			return null;
		}

		// Runs after the head is complete because it uses the head's parent body to size the
		// spanning cells.
		splitAnyRowspanCellWhichEndInThisRow(childContext, head);

		return head;
	}

	/**
	 * Splits rowspan cells that end in this row. Their leading part stays in the row where they
	 * start, and their trailing part moves into this row.
	 */
	private void splitAnyRowspanCellWhichEndInThisRow(GetAreaContext childContext, FOTableRow head)
	{
		if (this._cellsFinishingInThisRow==null || this._cellsFinishingInThisRow.size()==0)
		{

		}
		else
		{
			GenericList completed = new GenericList();
			// The base limit is kept because childContext.mps is overwritten for each cell.
			int baseMps = childContext.mps;

			// Iterates over a snapshot, so removing cells from the live list cannot disturb the
			// iteration.
			GenericList copyOf = new GenericList(this._cellsFinishingInThisRow);
			Iterator cellitr = copyOf.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr.next();
				boolean hadBeenSplit = cell.hasBeenSplit();

				getParent();

				ObjectWithAttributes bodyWhichContainsHead = head.getParent();

				ObjectWithAttributes cellParent = cell.getParent();

				if (cellParent instanceof FOTableRow)
				{
					FOTableRow rowCellStartsIn = (FOTableRow)cellParent;

					if (bodyWhichContainsHead instanceof FOTableBody)
					{
						FOTableBody body = (FOTableBody)bodyWhichContainsHead;

						body.recalcOwnBPD(childContext.rc);

						// The cell receives the base space plus its height beyond the body's
						// recomputed height. Example: base 200, cell 500 and body 350 give an mps
						// of 350.
						int heightOfSpannedRows = cell.area_blockProgressionDimension - body.area_blockProgressionDimension;

						childContext.mps = baseMps + heightOfSpannedRows;

						FOTableCell headOfCell = (FOTableCell)cell.getArea(childContext);

						// No leading part: a holder goes into the head as the empty leading piece,
						// and the cell stays as the trailing part.
						if (headOfCell==null)
						{
							//Add a placeholder cell
							FOTableCell holder = new FOTableCell(this._r);
							holder.setFlagsColspanEtcFrom(cell);
							holder.setParent(this);
							holder.appendAttributes (cell);
							holder.setAreaFieldsFrom(cell);
							holder.traits = (Traits)cell.traits.clone();

							if (hadBeenSplit)
								holder.setPart(1);
							else
								holder.setPart(0);

							holder.setBordersToCloneOf(cell);
							head.addNotSettingColumnNumber(holder);


							cell.setPart(2);
							cell.suppressTopBorderOfTrailingPart ();

							holder.suppressBottomBorderOfLeadingPart();
						}
						else
						{
							//Replace the cell in its starting row with its leading part
							rowCellStartsIn.exchange(cell, headOfCell);

							if (hadBeenSplit)
								headOfCell.setPart(1);
							else
								headOfCell.setPart(0);

							headOfCell.setFlagsColspanEtcFrom(cell);
							headOfCell.setParent (rowCellStartsIn);

							headOfCell.appendAttributes (cell);
							headOfCell.setBordersToCloneOf(cell);
							headOfCell.traits = (Traits)cell.traits.clone();

							cell.setPart(2);
							cell.suppressTopBorderOfTrailingPart();

							headOfCell.suppressBottomBorderOfLeadingPart();

							// The trailing part now belongs to this row as an ordinary single-row
							// cell. Its rowspan is cleared and it is queued for removal from the
							// finishing list.
							this.addNotSettingColumnNumber(cell);
							cell.clearRowspan();
							completed.push_back(cell);

							// The head inherits the leading part as a cell finishing in the head.
							head.addCellFinishingInThisRow(headOfCell);
						}
					}
				}
			}

			// Cells are removed only after the loop finishes. Cells that produced holders stay in
			// the finishing list.
			Iterator cellitr1 = completed.iterator();
			while (cellitr1.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr1.next();

				this._cellsFinishingInThisRow.Remove(cell);
			}
		}
	}



	/**
	 * Replaces only the first entry that is the same object as oldCell. If oldCell is absent
	 * nothing changes.
	 */
	private void exchange(FOTableCell oldCell, FOTableCell newCell)
	{
		if (this._children != null)
		{
			for (int i=0; i < this._children.size(); i++)
			{
				if(TypeHelper.ReferenceEquals(oldCell,this._children.get(i)))
				{
					this._children.put(i,newCell);
					break;
				}
			}
		}
	}

	/**
	 * Appends each cell's footnotes to the caller's list, in cell order.
	 */
	public void getNestedFootnotes(GenericList here)
	{
		if (this._children != null)
		{
			Iterator cellitr = this._children.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr.next();
				cell.getNestedFootnotes(here);
			}
		}
	}

	public void getNestedFootnoteAnchorIds(GenericList here)
	{
		if (this._children != null)
		{
			Iterator cellitr = this._children.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr.next();
				cell.getNestedFootnoteAnchorIds(here);
			}
		}
	}

	public IPDFWriter getWriter()
	{
		return PDFFOTableRowWriter.instance();
	}


	/**
	 * Sizes and places each cell along the row, lays out its contents, and then recomputes the row
	 * height. Without a containing table nothing is done.
	 */
	public void positionChildBlocks(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{

		int[] colWidthMps;

		FOTable table = TableHelper.getContainingTable(this);

		if(table == null)
			return;

		colWidthMps = table.getColWidths();

		if (this._children.size() > 0)
		{
			FOTableCell cell =(FOTableCell)this._children.first();
			int colno = cell.getColumnNumberLowestZeroBased();
			// The first cell is flagged as first in the row only if it starts in column 0. The
			// last cell is flagged as last only if it reaches the table's final column.
			if (colno == 0)
				cell.setIsFirstCellInRow(true);

			cell = (FOTableCell)this._children.last();
			colno = cell.getColumnNumberHighestZeroBased();

			if (colWidthMps!=null && colno + 1 == colWidthMps.length)
				cell.setIsLastCellInRow(true);
		}

		int halfInterCellGap = 0;

		boolean isSeparate = SeparationHelper.isSeparate(this);

		// Half of the separation's inline size, using integer division, so 5 gives 2.
		if (isSeparate)
			halfInterCellGap = SeparationHelper.getInlineProgressionDimension(this)/2;



		Iterator cellitr;

		// Prefix sums of the column widths. Widths [100,150,80] give starts [0,100,250].
		int[] starts = new int[colWidthMps.length];
		for (int i = 1; i < starts.length && i <= colWidthMps.length; i++)
		{
			starts[i] = starts[i-1] + colWidthMps[i-1];
		}

		int cumulativeInlineDimension = 0;
		FOTableCell previous = null;
		cellitr = _children.iterator();
		while (cellitr.hasNext())
		{
			FOTableCell cell =(FOTableCell)cellitr.next();

			//Jump to relevant starting point
			int firstCol = cell.getColumnNumberLowestZeroBased();
			// When the first cell starts after column 0, or a cell leaves columns free after the
			// previous one, the cursor jumps to that column's start. The skipped columns stay
			// blank.
			if (previous==null && firstCol > 0)
			{
				if (firstCol < starts.length)
					cumulativeInlineDimension = starts[firstCol];
			}
			else if (previous!=null && firstCol > previous.getColumnNumberHighestZeroBased() + 1)
			{
				if (firstCol < starts.length)
					cumulativeInlineDimension = starts[firstCol];
			}

			int rowVerticalPadding = this.amountOfBlockPDBordersAndPadding();

			// The cursor is passed by value, so the half-gap that positionCell adds for inner
			// cells does not move the cursor here.
			positionCell( pc,cell,cumulativeInlineDimension,isSeparate,halfInterCellGap,colWidthMps,table,controllingReferenceArea,blockProgressionDimensionLimit,discardOverflow,spacing);

			//Only cells spanning a single row get a height limit and an overflow check.
			int maxCellHeight = Integer.MAX_VALUE;
			boolean cellDiscard = false;
			int rowspan =cell.getRowspan();
			if (rowspan == 1){
				maxCellHeight = cell.blockProgressionDimensionLimit();
				// A single-row cell whose own limit exceeds the row's limit is clipped to the
				// row's limit minus the row's block borders and padding.
				if(maxCellHeight > blockProgressionDimensionLimit)
					maxCellHeight = blockProgressionDimensionLimit - rowVerticalPadding; //clip if exceeding limit
				cellDiscard = discardOverflow | cell.discardOverflow( pc.rc );
			}

			Spacing childSpacing = spacing.spawnChild( cell );

			cell.positionChildBlocks(pc, cell, maxCellHeight, cellDiscard, childSpacing );

			spacing.absorbSpaceAfterFromLastChild(pc.rc,childSpacing, cell);


			// The cursor advances by the cell's final inline size plus one half gap. Every cell
			// except the first adds a second half gap.
			cumulativeInlineDimension += cell.area_inlineProgressionDimension;

			if (isSeparate && !cell.isFirstCellInRow())
				cumulativeInlineDimension += halfInterCellGap * 1;

			if (isSeparate)
				cumulativeInlineDimension += halfInterCellGap * 1;

			// When the last cell ends short of the table's right edge, drop its end border if it was never set
			if (this._children.size()>0 && !cellitr.hasNext())
			{
				FOTableCell lastCell = (FOTableCell)this._children.last();
				if (lastCell != null)
				{
					int rightEdge = lastCell.area_x + lastCell.area_inlineProgressionDimension;
					int tableRightEdge = table.area_x + table.area_content_inlineProgressionDimension;
					if (rightEdge < tableRightEdge)
						if (lastCell.traits.borderEnd.source == 4)
							lastCell.traits.borderEnd.style = 0;
				}
			}

			previous = cell;
		}

		// Recomputed only now, because the cells' heights are known only after their contents are
		// laid out.
		this.recalcOwnBPD(pc.rc);
	}

	/**
	 * Computes a cell's width from the table columns, optionally replaces it with the cell's own
	 * width property, and sets the cell's outer and content rectangles.
	 */
	private void positionCell(PositioningContext pc, FOTableCell cell, int cumulativeInlineDimension, boolean isSeparate, int halfInterCellGap, int[] colWidthMps, FOTable table, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		if (isSeparate && !cell.isFirstCellInRow())
		{
			cumulativeInlineDimension += halfInterCellGap;
		}



		int firstCol = cell.getColumnNumberLowestZeroBased();
		int lastCol = cell.getColumnNumberHighestZeroBased();

		int cellWidth = 0;
		// Sums the widths of the spanned columns, ignoring columns beyond the width array. Columns
		// 100 + 150 give 250.
		for (int col=firstCol; col<=lastCol && col < colWidthMps.length; col++)
		{
			cellWidth +=  colWidthMps[col];
		}

		// Separate borders take half a gap from each inner side. A middle cell over 250 with a
		// half gap of 2 becomes 246.
		if (isSeparate)
		{
			if (!cell.isFirstCellInRow())
			{
				cellWidth -= halfInterCellGap;
			}

			if (!cell.isLastCellInRow())
			{
				cellWidth -= halfInterCellGap;
			}
		}

		Property inlineProperty = cell.get ((short) 101);

		if (inlineProperty instanceof ACompoundProperty)
		{
			inlineProperty =  inlineProperty.get(283);
		}

		boolean useInlineProperty = false;

		// A non-auto property 101 applies. If property 207 is also present,
		// UA2.PreferColumnsSpannedOverWidthOnCells being true makes the column widths win instead.
		if (!inlineProperty.isAuto())
		{
			if (cell.hasProperty ((short) 207))
				useInlineProperty =  ! UA2.PreferColumnsSpannedOverWidthOnCells;
			else
				useInlineProperty = true;
		}

		boolean rotated = OrientationHelper.isDifferent(this.traits_orientation,cell.traits_orientation);

		// In a rotated cell the row's inline width becomes the cell's block dimension.
		if(!rotated)
		{
			cell.area_inlineProgressionDimension = cellWidth;
			cell.area_content_inlineProgressionDimension = cell.area_inlineProgressionDimension  - cell.amountOfInlinePDBordersAndPadding();
		}
		else
		{
			cell.area_blockProgressionDimension = cellWidth;
			cell.area_content_blockProgressionDimension = cell.area_blockProgressionDimension  - cell.amountOfBlockPDBordersAndPadding();
		}

		if (useInlineProperty)
		{
			int constraint = inlineProperty.getMps(cell);

			if (cell.area_inlineProgressionDimension > constraint || cell.area_inlineProgressionDimension==0)
			{
				cell.area_inlineProgressionDimension = constraint;
			}
			else
			{
				cell.area_inlineProgressionDimension = constraint;
			}

			// Writes into the colWidthMps array it was given. The first column takes the cell's
			// size, and columns after it up to but excluding lastCol are set to zero.
			if (firstCol >= 0 && firstCol < colWidthMps.length)
			{
				if(!rotated)
					colWidthMps[firstCol] = cell.area_inlineProgressionDimension;
				else
					colWidthMps[firstCol] = cell.area_blockProgressionDimension;

				for (int i=firstCol +1; i<colWidthMps.length && i < lastCol; i++)
				{
					colWidthMps[i] = 0;
				}
			}

			if (table!=null)
			{
				GenericList cols = table.getColumns();
				if (cols==null || cols.size() == 0)
				{
					//Without table-column elements, share the remaining width among the following columns
					int remainingCols = colWidthMps.length - lastCol - 1;
					if (remainingCols > 0)
					{
						int used = 0;
						for (int i=0; i <= lastCol; i++)
						{
							used += colWidthMps[i];
						}

						int share = 0;

						if(rotated)
							share = (this.area_content_blockProgressionDimension - used)/remainingCols;
						else
							share = (this.area_content_inlineProgressionDimension - used)/remainingCols;

						for (int i=lastCol + 1; i < colWidthMps.length; i++)
						{
							colWidthMps[i] = share;

						}
					}

				}

			}
		}

		// Places the cell relative to the row's content origin according to the controlling
		// reference area's orientation. Orientations other than 0, 90, 180 and 270 leave the
		// position unchanged.
		switch (controllingReferenceArea.traits_orientation)
		{
			case 0:

				cell.area_x = area_content_x + cumulativeInlineDimension;
				cell.area_y = area_content_y;

				break;

			case 90:

				cell.area_x = area_content_x;
				cell.area_y = area_content_y - this.area_content_inlineProgressionDimension + cell.area_inlineProgressionDimension + cumulativeInlineDimension;


				break;

			case 180:

				cell.area_x = area_content_x + this.area_content_inlineProgressionDimension - cell.area_inlineProgressionDimension - cumulativeInlineDimension;
				cell.area_y = area_content_y - this.area_blockProgressionDimension + cell.area_blockProgressionDimension;

				break;

			case 270:

				cell.area_x = area_content_x;
				cell.area_y = area_content_y - cumulativeInlineDimension;
				break;
		}

		// When property 86 is present, its value gives the content offset along the inline axis.
		// Otherwise start and end borders plus padding are used, swapped for right-to-left cells.
		if (cell.hasProperty ((short) 86))
		{
			int start = cell.get ((short) 86).getMps(cell);

			switch (controllingReferenceArea.traits_orientation)
			{

				case 0:
					cell.area_content_x = cell.area_x + start;
					cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingBefore();


					break;

				case 90:

					cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingBefore();
					cell.area_content_y = cell.area_y + start;

					break;


				case 180:

					cell.area_content_x = cell.area_x + start;
					cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingAfter();

					break;

				case 270:

					cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingBefore();
					cell.area_content_y = cell.area_y - start;
					break;

			}
		}
		else
		{
			switch (controllingReferenceArea.traits_orientation)
			{

				case 0:

					if (!cell.traits_rtl)
					{
						cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingStartEx();
					}
					else
					{
						cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingEndEx();
					}

					cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingBefore();



					break;

				case 90:

					cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingBefore();

					if (!cell.traits_rtl)
						cell.area_content_y = cell.area_y + cell.amountOfBorderAndPaddingStartEx();
					else
						cell.area_content_y = cell.area_y + cell.amountOfBorderAndPaddingEndEx();

					break;


				case 180:

					if (!cell.traits_rtl)
					{
						cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingEndEx();
					}
					else
					{
						cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingStartEx();
					}

					cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingAfter();

					break;

				case 270:

					cell.area_content_x = cell.area_x + cell.amountOfBorderAndPaddingBefore();

					if (!cell.traits_rtl)
						cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingStartEx();
					else
						cell.area_content_y = cell.area_y - cell.amountOfBorderAndPaddingEndEx();
					break;

			}
		}

		// The content inline size loses borders and padding, or the values of properties 86 and 87
		// when either one is present.
		if (!cell.hasProperty ((short) 86) && !cell.hasProperty ((short) 87))
		{

			cell.area_content_inlineProgressionDimension = cell.area_inlineProgressionDimension  - cell.amountOfBordersAndPaddingInline();
		}
		else
		{
			int start = cell.get ((short) 86).getMps(cell);
			int end = cell.get ((short) 87).getMps(cell);

			cell.area_content_inlineProgressionDimension = cell.area_inlineProgressionDimension  - start - end;
		}

		// The first cell gives up the row's start-side border and padding, or the end side in a
		// right-to-left row, so it fits inside the row's edge. The last cell does the same on the
		// opposite side. The position is already set and does not shift.
		if (cell.isFirstCellInRow())
		{

			int rowBorder = 0;

			rowBorder = this.amountOfBorderAndPaddingStartEx();
			if (this.traits_rtl)
				rowBorder = this.amountOfBorderAndPaddingEndEx();

			cell.area_inlineProgressionDimension -= rowBorder;
			cell.area_content_inlineProgressionDimension -= rowBorder;

		}



		if (cell.isLastCellInRow())
		{

			int rowBorder = 0;

			rowBorder = this.amountOfBorderAndPaddingEndEx();
			if (this.traits_rtl)
				rowBorder = this.amountOfBorderAndPaddingStartEx();

			cell.area_inlineProgressionDimension -= rowBorder;
			cell.area_content_inlineProgressionDimension -= rowBorder;

		}
	}

	/**
	 * Returns the widest implied inline size among the cells, not their sum. With no cells it
	 * returns 0.
	 */
	public int getImpliedIPDOfChildren()
	{
		int width = 0;

		if (this._children != null)
		{
			Iterator cellitr = this._children.iterator();
			while (cellitr.hasNext())
			{
				FOTableCell cell = (FOTableCell)cellitr.next();
				width = Math.max(width, cell.getImpliedIPD());
			}
		}

		return width;

	}


	/**
	 * Merges an earlier fragment of the row in front of this one and always returns true.
	 */
	public boolean prependImpl(ObjectWithAttributes other)
	{
		FOTableRow othercomp = (FOTableRow)other;

		if (othercomp._children==null || othercomp._children.size()==0)
		{
			return true;
		}

		// When this row is empty, other's cells are taken from its end and pushed to the front,
		// which keeps their order. Each one is reparented to this row.
		if (_children==null || _children.size() == 0)
		{
			while (othercomp._children.size() != 0)
			{
				FOTableCell child = (FOTableCell)othercomp._children.RemoveLast();
				child.setParent(this);
				_children.push_front(child);
			}

			return true;
		}

		// Otherwise the cells are merged pairwise by index. Cells beyond the shorter list's length
		// are not merged.
		for (int cellno = 0; cellno < _children.size(); cellno++)
		{
			if (cellno < _children.size() && cellno < othercomp._children.size())
			{
				FOTableCell cellMine = (FOTableCell)_children.getAt(cellno);
				FOTableCell cellOther = (FOTableCell)othercomp._children.getAt(cellno);

				cellMine.prepend (cellOther);
			}
		}

		return true;
	}

	/**
	 * Visits the row itself first, then the cell list.
	 */
	public void accept(IVisitor visitor)
	{
		visitor.visit(this);
		if(this._children != null)
			this._children.accept(visitor);
	}

}
