package xslfo.utils.borderresolvers;

import java.util.Iterator;

import system.TypeHelper;

import lanlenor.logging.Logger;

import xslfo.collections.FORowCollection;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableBody;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.formattingobjects.FOTableFooter;
import xslfo.formattingobjects.FOTableHeader;
import xslfo.formattingobjects.FOTableRow;
import xslfo.logical.BorderTraits;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;

/**
 * <p>A class to resolve the collapsing border model for borders of table cells.</p>
 */
public class CollapsedBorderResolver extends BorderResolver
{
    /**
     * Tie-break order on BorderTraits.source, used when several candidates share the greatest
     * width and style. Earlier entries win: the cell's own border (0) beats the row's (1), then
     * the body's (2), the table's (3) and the next row's (4).
     */
    private static int[] _sourcePrecedence = { 0, 1, 2, 3, 4 };
    
    // values used to identify the origin of the competing borders.
    private static final int CELL = 0;			// from the cell
    private static final int ROW = 1;			// from the current row
    private static final int BODY = 2;			// from the body the row is in
    private static final int TABLE = 3;			// from the table the row is in
    private static final int ROW_BELOW = 4;		// from the next row
    private static final int CELL_ADJACENT = 5;	// from the adjacent cell in the same orientation
    private static final int COLUMN = 6;		// from the column the cell is in
    private static final int COLUMN_NEXT = 7;	// from the column the cell is going into
    private static final int MAX = 8;			// max value plus one
	
	/**
	 * Working list reused across resolveCell calls; each call clears it before filling it.
	 */
	private GenericList _bordersHavingSameMaxWidth = new GenericList();
    /**
     * One slot per source constant, indexed by those constants. clear() empties every slot before
     * a side is resolved, so a candidate offered for one side never competes on another.
     */
    private BorderTraits[] _candidates = new BorderTraits[MAX];
    private GenericList _bordersWithBestStyle = new GenericList();
    
    /** a saved copy of the table's header if it has one */
    private FOTableHeader _header;

    /** a saved copy of the table's footer if it has one */
    private FOTableFooter _footer;

    /**
     * Maps a zero-based column number to its FOTableColumn; rebuilt on every init.
     */
    private GenericMap _columns = new GenericMap();

    /**
     * Must run before resolve(), which dereferences the context and table bound here. A null table
     * leaves the column map empty.
     */
    public void init(RenderingContext rc, FOTable table)
    {
        _rc = rc;
        _table = table;

        // Cleared first so that columns of a table passed to an earlier init are not looked up for
        // this one.
        _columns.clear();
        
        for (int i = 0; i < MAX; i++)
        {
            _candidates[i] = new BorderTraits();
        }
        
        if (table != null)
        {
            GenericList columns = table.getColumns();
            if (columns != null)
            {
                for (Iterator columnitr = columns.iterator(); columnitr.hasNext();)
                {
                	FOTableColumn column = (FOTableColumn)columnitr.next();
                    int colno = column.getCorrectColumnNumberZeroBased();
                    _columns.put(colno, column);
                }
            }
        }
    }

    private void clear()
    {
        for (int i = 0; i < MAX; i++)
        {
            _candidates[i] = null;
        }
    }

    /**
     * Walks the header, the bodies and the footer in document order, so the first and last flags
     * handed to resolveBody describe the table's outer edges. E.g. with a header, two bodies and
     * no footer, the header is first only, body 0 is neither and body 1 is last. Adding a footer
     * means no body is last.
     */
    public void resolve()
    {
        GenericList bodies = _table.getBodies();

        _table.setResolving(true);	// n.b. no matching reset

        // ensure the orientation of the table is calculated, for reference by
        // other objects within.
        _table.calculateTraitsRecursively(_rc, _table.traits_orientation);

        Traits tableBorders = _table.traits;
        // Tags the table's borders so that a tie decided by source ranks them as TABLE.
        tableBorders.setSource(TABLE);

        _header = _table.getHeader();
        _footer = _table.getFooter();

        // evaluate the header, the bodies and the footer in turn
        int nBodies = 0;
        if (bodies != null)
        {
            nBodies = bodies.size();
        }

        if (_header != null)
        {
            boolean isfirst = true;
            boolean isLast = false;
            // A header is always the first part; it is also the last only when no body or footer
            // follows it.
            if (nBodies == 0 && _footer == null)
            {
                isLast = true;
            }
            resolveBody(_header, tableBorders, isfirst, isLast);
        }
        
        if (bodies != null)
        {
            int bodyCounter = 0;
            for (Iterator bodyitr = bodies.iterator(); bodyitr.hasNext(); ++bodyCounter)
            {
            	FOTableBody body = (FOTableBody)bodyitr.next();
                // A body is first only when no header precedes it, and last only when it is the
                // final body and no footer follows.
                boolean isfirst = (bodyCounter == 0);
                if (_header != null)
                {
                    isfirst = false;
                }
                boolean islast = ((bodyCounter + 1) == nBodies);
                if (_footer != null)
                {
                    islast = false;
                }
                resolveBody(body, tableBorders, isfirst, islast);
            }
        }
        
        if (_footer != null)
        {
            boolean isLast = true;
            boolean isfirst = false;
            // A footer is always the last part; it is also the first only when it stands alone.
            if (nBodies == 0 && _header == null)
            {
                isfirst = true;
            }
            resolveBody(_footer, tableBorders, isfirst, isLast);
        }

        // flag that the table's borders have been collapsed to its cells.
        _table.setBordersCollapsedToCells(true);
    }

    /**
     * Maps a side named in the row's frame (0 before, 1 end, 2 after, 3 start) to the cell's own
     * border, for a cell rotated by cellRotationFromRow degrees. E.g. at 90 the row's before edge
     * is the cell's end border and the row's start edge is the cell's before border. Any rotation
     * other than 0, 90, 180 or 270 falls back to the start or end border.
     */
    private BorderTraits getCellBorderForRotatedCell(int required, int cellRotationFromRow, Traits cellBorders)
    {
        switch (required)
        {
            case 0: // before
                switch (cellRotationFromRow)
                {
                    case 0: return cellBorders.borderBefore;
                    case 90: return cellBorders.borderEnd;
                    case 180: return cellBorders.borderAfter;
                    case 270: return cellBorders.borderStart;
                    default: return cellBorders.borderStart; // to keep compiler happy
                }
            case 1: // end
                switch (cellRotationFromRow)
                {
                    case 0: return cellBorders.borderEnd;
                    case 90: return cellBorders.borderAfter;
                    case 180: return cellBorders.borderStart;
                    case 270: return cellBorders.borderBefore;
                    default: return cellBorders.borderEnd; // to keep compiler happy
                }
            case 2: // after
                switch (cellRotationFromRow)
                {
                    case 0: return cellBorders.borderAfter;
                    case 90: return cellBorders.borderStart;
                    case 180:return cellBorders.borderBefore;
                    case 270:return cellBorders.borderEnd;
                    default: return cellBorders.borderEnd; // to keep compiler happy
                }
            case 3: // start
                switch (cellRotationFromRow)
                {
                    case 0: return cellBorders.borderStart;
                    case 90: return cellBorders.borderBefore;
                    case 180:return cellBorders.borderEnd;
                    case 270:return cellBorders.borderAfter;
                    default: return cellBorders.borderEnd; // to keep compiler happy
                }
            default: return cellBorders.borderStart; // to keep compiler happy
        }
    }

    /**
     * Fills candidates for the before edge. This is called only for cells in the body's top row or
     * below an empty slot; every other before edge is written by the after resolution of the cell
     * above.
     */
    private void resolveBefore(FOTableBody body,
                               FOTableCell cell,
                               boolean isFirstBody,
                               boolean isFirstRow,
                               Traits tableBorders,
                               Traits bodyBorders,
                               Traits rowBorders,
                               Traits cellBorders,
                               int colNum,
                               int cellRotationFromRow)
    {
        clear();

        // The body's before border competes on every call, including for a cell below an empty
        // slot in a middle row.
        _candidates[BODY] = bodyBorders.borderBefore;

        if (isFirstBody)
        {
            // The table's before border joins only for the first body's top row, and only with
            // zero table padding_before. Once the table has been split, a part other than the
            // leading one offers it only when retainBeforeBorderOnSplit() holds.
            if (tableBorders.padding_before == 0)
            {
                boolean considerTable = true;
                if (_table.hasBeenSplit())
                {
                    if (!_table.isLeadingPart() && !_table.retainBeforeBorderOnSplit())
                    {
                        considerTable = false;
                    }
                }
                if (considerTable)
                {
                    if (isFirstRow)
                    {
                        _candidates[TABLE] = tableBorders.borderBefore;
                    }
                }
            }
            // The column's before border goes into the COLUMN_NEXT slot, and only for the first
            // body. Setting source to BODY writes into the column's own traits, so in a tie it
            // ranks as a body border.
            if (_columns != null)
            {
                FOTableColumn column = (FOTableColumn)_columns.getObject(colNum);
                if (column != null)
                {
                    BorderTraits col = column.traits.borderBefore;
                    col.source = BODY;
                    _candidates[COLUMN_NEXT] = col;
                }
            }
        }

        // Any row with zero padding_before offers its before border, not only the body's first
        // row.
        if (0 == rowBorders.padding_before)
        {
            _candidates[ROW] = rowBorders.borderBefore;
        }

        // The cell's own border is taken in the row's frame so that every candidate describes the
        // same physical edge.
        BorderTraits tmp = getCellBorderForRotatedCell(0, cellRotationFromRow, cellBorders);
        _candidates[CELL] = tmp;

        if ((body != _header) && (body != _footer) && (isFirstBody) && (_header != null))
        {
            FORowCollection headerRows = _header.getRows();
            if (headerRows != null)
            {
                if (headerRows.size() > 0)
                {
                    headerRows.last();
                }
            }
        }

        // No neighbour is passed, because nothing sits above this edge, so the winning width is
        // not halved.
        resolveCell(cell, 0, null, colNum);

        // set before border width to 0, if the source of the cell's border isn't
        // the cell, so that addition, subtraction of
        // cell's padding doesn't accidentally happen.
        if (cell.traits.borderBefore.source != CELL)
        {
            cell.traits.borderBefore.width = 0;
        }
    }

    /**
     * Fills candidates for the after edge, which is resolved for every cell. When a cell lies
     * below, it is passed as the neighbour, so the shared edge is split between the two cells and
     * mirrored onto that cell's before border.
     */
    private void resolveAfter(
                               FOTableCell cell,
                               boolean isLastRow,
                               boolean isLastBody,
                               int rowNum,
                               int colNum,
                               Traits tableBorders,
                               Traits bodyBorders,
                               Traits rowBorders,
                               Traits cellBorders,
                               int maxRows,
                               FOTableCell[][] grid,
                               FOTableRow[] rowGrid,
                               int cellRotationFromRow)
    {
        clear();

        // Body, table and column after borders meet only the body's bottom row. The table's after
        // border also needs the last body and zero padding_after.
        if (isLastRow)
        {
            _candidates[BODY] = bodyBorders.borderAfter;
            if (isLastBody)
            {
                if (tableBorders.padding_after == 0)
                {
                    _candidates[TABLE] = tableBorders.borderAfter;
                }
            }
            if ((_columns != null) && (_columns.size() > 0))
            {
                FOTableColumn column = (FOTableColumn)_columns.getObject(colNum);
                if (column != null)
                {
                    BorderTraits col = column.traits.borderAfter;
                    col.source = BODY;
                    _candidates[COLUMN] = col;
                }
            }
        }

        if (rowBorders.padding_after == 0)
        {
            _candidates[ROW] = rowBorders.borderAfter;
        }

        if ((cell.hasBeenSplit()) && (cell.isLeadingPart()) && (_candidates[CELL] != null))
        {
            _candidates[CELL].width = 0;
        }
        else
        {
            BorderTraits tmp = getCellBorderForRotatedCell(2, cellRotationFromRow, cellBorders);
            _candidates[CELL] = tmp;
        }

        FOTableCell cellBelow = null;

        // The next row's before border and the adjacent cell's before border, taken in the next
        // row's frame, compete only when a row below exists in this body.
        if ((rowNum + 1) < maxRows)
        {
            FOTableRow nextRow = rowGrid[rowNum + 1];
            if (nextRow != null)
            {
                BorderTraits rowTop = nextRow.traits.borderBefore;
                _candidates[ROW_BELOW] = rowTop;

                cellBelow = grid[rowNum + 1][colNum];
                if (cellBelow != null)
                {
                    int nextCellRotationFromRow = OrientationHelper.rotation(nextRow, cellBelow);
                    if (cellBelow != null)
                    {
                        BorderTraits tmp = getCellBorderForRotatedCell(0, nextCellRotationFromRow, cellBelow.traits);
                        _candidates[CELL_ADJACENT] = tmp;
                    }
                }
            }
        }
        // cellBelow may be this same spanning cell. resolveCell then drops it as a neighbour and
        // the cell keeps the full width.
        resolveCell(cell, 2, cellBelow, colNum);

        // set after border width to 0, if the source of the cell's border isn't
        // the cell, so that addition, subtraction of
        // cell's padding doesn't accidentally happen.
        if (cell.traits.borderAfter.source != CELL)
        {
            cell.traits.borderAfter.width = 0;
        }
    }

    /**
     * Called only for column 0, so the table's and body's start borders always meet the cell here.
     * Interior start edges come from the end resolution of the cell to the left.
     */
    public void resolveStart(
                              FOTableCell cell,
                              int rowNum,
                              int colNum,
                              Traits tableBorders,
                              Traits bodyBorders,
                              Traits rowBorders,
                              Traits cellBorders,
                              int maxRows,
                              FOTableCell[][] grid,
                              FOTableRow[] rowGrid,
                              int cellRotationFromRow
                              )
    {
        clear();

        _candidates[BODY] = bodyBorders.borderStart;

        if (tableBorders.padding_start == 0)
        {
            _candidates[TABLE] = tableBorders.borderStart;
        }
        if (0 == rowBorders.padding_start)
        {
            _candidates[ROW] = rowBorders.borderStart;
        }
        if ((_columns != null) && (_columns.size() > 0))
        {
            FOTableColumn column = (FOTableColumn)_columns.getObject(colNum);
            if (column != null)
            {
                BorderTraits col = column.traits.borderStart;
                col.source = BODY;
                _candidates[COLUMN] = col;
            }
        }

        BorderTraits tmp = getCellBorderForRotatedCell(3, cellRotationFromRow, cellBorders);
        _candidates[CELL] = tmp;

        resolveCell(cell, 3, null, colNum);

        // set start border width to 0, if the source of the cell's border isn't
        // CELL so that addition, subtraction of cell's padding doesn't accidentally happen.
        if (cell.traits.borderStart.source != CELL)
        {
            cell.traits.borderStart.width = 0;
        }
    }

    /**
     * Fills candidates for the end edge, which is resolved for every cell. COLUMN takes this
     * column's end border and COLUMN_NEXT takes the next column's start border, because both meet
     * on the same vertical edge.
     */
    public void resolveEnd(FOTableCell cell, 
							int rowNum, 
							int colNum, 
							Traits tableBorders,
                            Traits bodyBorders, 
							Traits rowBorders, 
							Traits cellBorders, 
                            int maxRows, 
							int maxCols, 
							FOTableCell[][] grid, 
                            FOTableRow[] rowGrid, 
							int cellRotationFromRow, 
                            FOTableRow row
						  )
    {
        clear();

        if ((_columns != null) && (_columns.size() > 0))
        {
            FOTableColumn column = (FOTableColumn)_columns.getObject(colNum);
            if (column != null)
            {
                BorderTraits col = column.traits.borderEnd;
                col.source = BODY;
                _candidates[COLUMN] = col;
            }
            column = (FOTableColumn)_columns.getObject(colNum + 1);
            if (column != null)
            {
                BorderTraits col = column.traits.borderStart;
                col.source = BODY;
                _candidates[COLUMN_NEXT] = col;
            }
        }

        // Body, table and row end borders compete only at the last grid column. The table's and
        // the row's also need zero end padding.
        if ((colNum + 1) == maxCols)
        {
            _candidates[BODY] = bodyBorders.borderEnd;

            if (tableBorders.padding_end == 0)
            {
                _candidates[TABLE] = tableBorders.borderEnd;
            }

            if (rowBorders.padding_end == 0)
            {
                _candidates[ROW] = rowBorders.borderEnd;
            }
        }

        BorderTraits tmp = getCellBorderForRotatedCell(1, cellRotationFromRow, cellBorders);
        _candidates[CELL] = tmp;

        // The neighbour to the right receives the other half of the width on its start border. Its
        // rotation is measured against this cell's row.
        FOTableCell nextCell = null;
        if (colNum + 1 < maxCols)
        {
            nextCell = grid[rowNum][colNum + 1];
        }
        if (nextCell != null)
        {
            int nextCellRotationFromRow = OrientationHelper.rotation(row, nextCell);
            tmp = getCellBorderForRotatedCell(3, nextCellRotationFromRow, nextCell.traits);
            _candidates[CELL_ADJACENT] = tmp;
        }

        resolveCell(cell, 1, nextCell, colNum);

        // set end border width to 0, if the source of the cell's border isn't
        // CELL so that addition, subtraction of cell's padding doesn't accidentally happen.
        if (cell.traits.borderEnd.source != CELL)
        {
            cell.traits.borderEnd.width = 0;
        }
    }

    /**
     * <p>We figure out a block body's borders.</p>
     * <p>Knowing whether it is the first body or the last body does not tell much
     * as the table can be split across pages, and fragments will
     * continually be passed in: the table does not know whether this is the
     * last fragment, or the last page, and bodies could be split also.</p>
     * <p>The body's resolver record tells which rows were resolved before,
     * and hence which rows need to be resolved again.</p>
     * <p>If we have a body to process, we rebuild a structure of the row and cell
     * offsets / positions in the body, and then step through the body applying
     * collapsing logic to the cells in the body.</p>
     * <p>We flag rows to be re-evaluated for vertical size when the after
     * border width of one of their cells grows.</p>
     * @param body the body, header or footer to resolve
     * @param tableBorders the table's traits
     * @param isFirstBody whether this is the first body of the table
     * @param isLastBody whether this is the last body of the table
     */
    private void resolveBody(FOTableBody body, Traits tableBorders, boolean isFirstBody, boolean isLastBody)
    {
    	// A null body or one without rows returns at once and leaves its resolver record
    	// untouched.
    	if (body == null) return;
	    FORowCollection rows = body.getRows();
	    if (rows == null || rows.size() == 0) return;

        // for each block body
        //-----------------------------------------------------------
        // only do this if either it hasn't been resolved before,
        // or if it is the leading part and we previously handled the trailing part
        // or if it is the trailing part and we previously handled the leading part
        boolean resolveAll = false;
        boolean resolveFirst = false;
        boolean resolveLast = false;
        boolean resolveFromLastResolved = false;
        long priorLastResolved = 0;

        // The record's start and end hold the first and last row ids seen on the previous pass.
        // Comparing them with the current ids decides which rows to redo.
        ResolverRecord resolution = body.getResolverRecord();

        long bodyFirst = body.getFirstRowId();
        long bodyLast = body.getLastRowId();

        if (resolution == null)
        {
            resolveAll = true;
        }
        else
        {
            if (resolution.start == bodyFirst &&
                resolution.end == bodyLast)
            {
                if (bodyFirst == bodyLast)
                {
                    // must have had changes, need to do body anyway
                    resolveAll = true;
                }
                else
                {
                    // A trailing part gained a new top edge at the split, so only its first row is
                    // redone. A leading part gained a new bottom edge, so only its last row is
                    // redone.
                    if (body.hasBeenSplit() && body.isTrailingPart())
                    {
                        // before and first row has changed
                        resolveFirst = true;
                    }
                    else if (body.hasBeenSplit() && body.isLeadingPart())
                    {
                        // after, and last row has changed
                        resolveLast = true;
                    }
                    else
                    {
                        // perhaps a standalone body, already resolved.
                        return;
                    }
                }
            }
            else if (resolution.start != bodyFirst &&
            		resolution.end == bodyLast)
            {
                // before and first row has changed
                resolveFirst = true;
            }
            else if (resolution.start == bodyFirst &&
            		resolution.end < bodyLast)
            {
                // last and after have changed
                // first and before unchanged
                resolveFromLastResolved = true;
                // Rows from the previous last row onwards are redone, since the test below uses
                // >=. The old last row's after edge is therefore resolved again against the row
                // that now follows it.
                priorLastResolved = resolution.end;
            }
            else if (resolution.start != bodyFirst &&
            		resolution.end != bodyLast)
            {
                // Both ends moved, so no row can be assumed unchanged.
                resolveAll = true;
            }
            else if (resolution.start == bodyFirst &&
            		resolution.end > bodyLast)
            {
                // last and after have changed
                // first and before unchanged
                resolveLast = true;
            }
            else
            {
                Logger.getLogger().info("unexpected case in calculating borders to collapse");

                resolveAll = true;
            }
        }

        if (resolution == null)
        {
            resolution = body.makeResolutionRecord();
        }
        // Updated before any row is resolved, so the next fragment of this body is compared
        // against the current row range.
        resolution.start = bodyFirst;
        resolution.end = bodyLast;
        //		-----------------------------------------------------------

        body.setBordersCollapsedToCells(true);

        // The grid width comes from the table, not the body, so every body uses the same column
        // count.
        int maxCols = _table.getHighestColumnNumber();

        // row grid is wrong now, as often not all columns are used, or are on same row.
        // build our own 2D grid - could now be smaller (in rows)
        int maxRows = rows.size();
        FOTableRow[] rowGrid = new FOTableRow[maxRows];

        // Each slot holds the cell covering that row and column. A spanning cell fills every slot
        // it covers, clipped at maxRows and maxCols; e.g. rowspan 3 starting at the second-to-last
        // row fills only two rows. Slots no cell covers stay null.
        FOTableCell[][] grid = new FOTableCell[maxRows][maxCols];
        int rowNum = 0;
        // The walk stops at the first node without a row, leaving any later rowGrid slots null.
        for (FORowCollectionNode pos =  rows.start(); pos != null && pos.ptr != null; ++rowNum)
        {
            rowGrid[rowNum] = pos.ptr;

            GenericList cells = pos.ptr.getCells();
            for (Iterator cellitr = cells.iterator(); cellitr.hasNext();)
            {
            	FOTableCell cell = (FOTableCell)cellitr.next();
            	
                int startCol = cell.getColumnNumberLowestZeroBased();
                int endCol = cell.getColumnNumberHighestZeroBased();
                int endRow = rowNum + cell.getRowspan();

                for (int row = rowNum; row < endRow && row < maxRows; row++)
                {
                    for (int i = startCol; i <= endCol && i < maxCols; i++)
                    {
                        grid[row][i] = cell;
                    }
                }
            }
            pos = pos.next;
        }
        Traits bodyBorders = body.traits;
        // Body borders are tagged with the TABLE source, so in a tie they rank together with the
        // table's borders.
        bodyBorders.setSource(TABLE);

        for (rowNum = 0; rowNum < maxRows; rowNum++)
        {
            FOTableRow row = rowGrid[rowNum];
            boolean isLastRow = (rowNum + 1) == maxRows;
            boolean isFirstRow = (rowNum == 0);
            // The record flags decide whether this row is redone; rows not selected keep the
            // borders set on an earlier pass.
            boolean resolveThisRow = false;

            if (resolveAll)
            {
                resolveThisRow = true;
            }
            else if (isFirstRow && resolveFirst)
            {
                resolveThisRow = true;
            }
            else if (isLastRow && resolveLast)
            {
                resolveThisRow = true;
            }
            else if (resolveFromLastResolved)
            {
                if (row.getRowId() >= priorLastResolved)
                {
                    resolveThisRow = true;
                }
            }

            if (resolveThisRow)
            {
                row.setBordersCollapsedToCells(true);

                Traits rowBorders = row.traits;
                rowBorders.setSource(ROW);

                boolean rowHeightRecalcRequired = false;

                // A cell spanning several slots is visited at each of them. Each visit reassigns
                // the sides it resolves, so the last visit's result stands.
                for (int colNum = 0; colNum < maxCols; colNum++)
                {
                    FOTableCell cell = grid[rowNum][colNum];


                    if (cell != null)
                    {

                        int cellRotationFromRow = OrientationHelper.rotation(row, cell);
                        Traits cellBorders = cell.traits;
                        cellBorders.setSource(CELL);

                        // if the rotations of the neighbours aren't reflected that
                        // the top border of the rotated cell is the start or end
                        // border, then the borders being compared and resolved
                        // in the if statements around calls to resolveBefore, resolveAfter,
                        // resolveStart, resolveEnd will need to be transformed themselves.

                        // do before - check void above
                        boolean treatAsFirstRow = false;
                        boolean resolveBeforeBorder = false;

                        if (rowNum == 0)
                        {
                            resolveBeforeBorder = true;
                            treatAsFirstRow = true;
                        }
                        else if (grid[rowNum - 1][colNum] == null)
                        {
                            resolveBeforeBorder = true;
                        }
                        if (resolveBeforeBorder)
                        {
                            resolveBefore(body, cell, isFirstBody, treatAsFirstRow, tableBorders,
                                          bodyBorders, rowBorders, cellBorders, colNum,
                                          cellRotationFromRow);
                        }

                        // Captured before resolveAfter so that growth can be detected.
                        // resolveAfter zeroes the width when the winner is not the cell's own
                        // border, so only a cell-sourced after border that got wider asks for a
                        // row recalculation.
                        int originalCellAfter = cell.traits.borderAfter.width;

                        resolveAfter(
                            cell,
                            isLastRow, isLastBody, rowNum, colNum,
                            tableBorders,	// required for the potential padding
                            bodyBorders, 	// source of potential border value
                            rowBorders,		// row traits
                            cellBorders,	// cell (own) traits
                            maxRows,		// number of rows in the grid
                            grid,			// 2D grid of pointers to cells
                            rowGrid,		// rows of the body
                            cellRotationFromRow
                        );

                        // the above resolving may have increased the after border width:
                        // record it so that the row height can be recalculated
                        int nowCellAfter = cell.traits.borderAfter.width;
                        if (nowCellAfter > originalCellAfter)
                        {
                            rowHeightRecalcRequired = true;
                        }

                        // do start - check void to left
                        if (0 == colNum)
                        {
                            // Start edges are resolved only in column 0; the others were written
                            // as the end edge of the cell to the left.
                            resolveStart(cell, rowNum, colNum, tableBorders, bodyBorders,
                                         rowBorders, cellBorders, maxRows, grid,
                                         rowGrid, cellRotationFromRow);
                        }

                        // do end
                        resolveEnd(cell, rowNum, colNum, tableBorders, bodyBorders,
                                   rowBorders, cellBorders, maxRows, maxCols, grid,
                                   rowGrid, cellRotationFromRow, row);

                    }
                }

                // the after border of an element in the row has grown:
                // if it only went down, the row won't need recalculating
                if (rowHeightRecalcRequired)
                {
                    // this will determine the effective sizing of the row based 
                    // on the AFTER border width, and will 
                    // set the value into the objects state
                    row.recalcOwnBPD(_rc);
                }
            }
        }
    }

    /**
     * Writes the winner to this side of the cell and, when a neighbour shares the edge, to the
     * opposite side of the neighbour. With a neighbour the width is halved by integer division,
     * e.g. 5 becomes 2 on each cell and the remainder is dropped.
     */
    private void setBorder(FOTableCell cell, FOTableCell other, BorderTraits detail, int side, int width, int colNum)
    {
    	if (other != null) width = width / 2;
        setBorder(cell, detail, side, width, colNum);
        if (other != null)
        {
            switch (side)
            {
                case 0: // before
                    setBorder(other, detail, 2, width, colNum); // set other's after
                    break;
                case 1: // end
                    setBorder(other, detail, 3, width, colNum); // set other's start
                    break;
                case 2: // after
                    setBorder(other, detail, 0, width, colNum); // set other's before
                    break;
                case 3: // start
                    setBorder(other, detail, 1, width, colNum); // set other's end
                    break;
            }
        }
    }

    /**
     * Stores the border on the cell side that the logical side maps to after the cell's rotation
     * relative to its parent. E.g. at 90 a before edge lands on the cell's end border and
     * cell.setBorder is given side 1. A rotation outside 0, 90, 180 and 270 writes nothing. With
     * no parent, the parent orientation is taken as 0.
     */
    private void setBorder(FOTableCell cell, BorderTraits detail, int side, int width, int colNum)
    {
        int parentOrientation = 0;

        ObjectWithAttributes row = cell.getParent();
        if (row != null)
        {
            parentOrientation = row.traits_orientation;
        }

        int effectiveRotation =
            OrientationHelper.rotation(parentOrientation, cell.traits_orientation);

        switch (effectiveRotation)
        {
            case 0:
                switch (side)
                {
                    case 0: // before
                        cell.traits.borderBefore.assignFrom(detail);
                        cell.traits.borderBefore.width = width;
                        cell.setBorder(side, detail.style, width, detail.color, colNum);
                        break;
                    case 1: // end
                        cell.traits.borderEnd.assignFrom(detail);
                        cell.traits.borderEnd.width = width;
                        cell.setBorder(side, detail.style, width, detail.color, colNum);
                        break;
                    case 2: // after
                        cell.traits.borderAfter.assignFrom(detail);
                        cell.traits.borderAfter.width = width;
                        cell.setBorder(side, detail.style, width, detail.color, colNum);
                        break;
                    case 3: // start
                        cell.traits.borderStart.assignFrom(detail);
                        cell.traits.borderStart.width = width;
                        cell.setBorder(side, detail.style, width, detail.color, colNum);
                        break;
                }
                break;
            case 90:
                switch (side)
                {
                    case 0: // before
                        cell.traits.borderEnd.assignFrom(detail);
                        cell.traits.borderEnd.width = width;
                        cell.setBorder(1, detail.style, width, detail.color, colNum);
                        break;
                    case 1: // end
                        cell.traits.borderAfter.assignFrom(detail);
                        cell.traits.borderAfter.width = width;
                        cell.setBorder(2, detail.style, width, detail.color, colNum);
                        break;
                    case 2: // after
                        cell.traits.borderStart.assignFrom(detail);
                        cell.traits.borderStart.width = width;
                        cell.setBorder(3, detail.style, width, detail.color, colNum);
                        break;
                    case 3: // start
                        cell.traits.borderBefore.assignFrom(detail);
                        cell.traits.borderBefore.width = width;
                        cell.setBorder(0, detail.style, width, detail.color, colNum);
                        break;
                }
                break;
            case 180:
                switch (side)
                {
                    case 0: // before
                        cell.traits.borderAfter.assignFrom(detail);
                        cell.traits.borderAfter.width = width;
                        cell.setBorder(2, detail.style, width, detail.color, colNum);
                        break;
                    case 1: // end
                        cell.traits.borderStart.assignFrom(detail);
                        cell.traits.borderStart.width = width;
                        cell.setBorder(3, detail.style, width, detail.color, colNum);
                        break;
                    case 2: // after
                        cell.traits.borderBefore.assignFrom(detail);
                        cell.traits.borderBefore.width = width;
                        cell.setBorder(0, detail.style, width, detail.color, colNum);
                        break;
                    case 3: // start
                        cell.traits.borderEnd.assignFrom(detail);
                        cell.traits.borderEnd.width = width;
                        cell.setBorder(1, detail.style, width, detail.color, colNum);
                        break;
                }
                break;
            case 270:
                switch (side)
                {
                    case 0: // before
                        cell.traits.borderStart.assignFrom(detail);
                        cell.traits.borderStart.width = width;
                        cell.setBorder(3, detail.style, width, detail.color, colNum);
                        break;
                    case 1: // end
                        cell.traits.borderBefore.assignFrom(detail);
                        cell.traits.borderBefore.width = width;
                        cell.setBorder(0, detail.style, width, detail.color, colNum);
                        break;
                    case 2: // after
                        cell.traits.borderEnd.assignFrom(detail);
                        cell.traits.borderEnd.width = width;
                        cell.setBorder(1, detail.style, width, detail.color, colNum);
                        break;
                    case 3: // start
                        cell.traits.borderAfter.assignFrom(detail);
                        cell.traits.borderAfter.width = width;
                        cell.setBorder(2, detail.style, width, detail.color, colNum);
                        break;
                }
                break;
        }
    }

    /**
     * Picks one candidate for this side and writes it. A hidden border wins outright at width 0.
     * Otherwise the greatest uncollapsedWidth wins, then the highest uncollapsedStyle, then the
     * source order in _sourcePrecedence. None borders never compete. E.g. widths 2, 2 and 1 keep
     * both 2s; if their style values are 3 and 5, only the 5 remains.
     */
    private void resolveCell(FOTableCell cell, int side, FOTableCell other, int colNum)
    {
        // set other to null if equal to us.
        if (TypeHelper.ReferenceEquals(cell, other))
        {
            // A cell that spans across the edge is its own neighbour. Clearing it keeps the width
            // whole and avoids writing the opposite side of the same cell.
            other = null;
        }
        
        int maxWidth = -1;
        _bordersHavingSameMaxWidth.clear();
        int highestStyle = 0; // not none
        
        GenericList choices = new GenericList();
        
        for (int i = 0; i < _candidates.length; i++)
        {
            if (_candidates[i] != null)
            {
                choices.push_back(_candidates[i]);
            }
        }

        for (int i = 0; i < _candidates.length; i++)
        {
        	BorderTraits detail = _candidates[i];
            if (detail == null) continue;
            if (detail.isNone()) continue;

            // A hidden candidate returns at once with width 0, even if a wider candidate sits in a
            // later slot.
            if (detail.isHidden())
            {
                setBorder(cell, other, detail, side, 0, colNum);
                return;
            }

            // we want all borders with the same greatest width
            if (0 == _bordersHavingSameMaxWidth.size() || detail.uncollapsedWidth > maxWidth)
            {
                maxWidth = detail.uncollapsedWidth;
                _bordersHavingSameMaxWidth.clear();
                _bordersHavingSameMaxWidth.add(detail);
                highestStyle = detail.uncollapsedStyle;
            }
            else if (detail.uncollapsedWidth == maxWidth)
            {
                if (detail.uncollapsedStyle > highestStyle)
                {
                    _bordersHavingSameMaxWidth.clear();
                    _bordersHavingSameMaxWidth.add(detail);
                    highestStyle = detail.uncollapsedStyle;
                }
                else if (detail.uncollapsedStyle == highestStyle)
                {
                    _bordersHavingSameMaxWidth.add(detail);
                }
            }
        }

        // When every candidate is null or none, a default border is written at width 0. The list
        // stays empty, so the method then ends at the empty best-style check below.
        if (0 == _bordersHavingSameMaxWidth.size())
        {
            BorderTraits none = new BorderTraits();
            setBorder(cell, other, none, side, 0, colNum);
        }

        if (1 == _bordersHavingSameMaxWidth.size())
        {
            BorderTraits detail = (BorderTraits)_bordersHavingSameMaxWidth.get(0);
            setBorder(cell, other, detail, side, detail.uncollapsedWidth, colNum);
            return;
        }

        // if more than one, resolve by border style of the collected candidates.
        _bordersWithBestStyle.clear();
        for (Iterator detailitr = _bordersHavingSameMaxWidth.iterator(); detailitr.hasNext();)
        {
        	BorderTraits detail = (BorderTraits)detailitr.next();
            if (detail.uncollapsedStyle == highestStyle)
            {
                _bordersWithBestStyle.add(detail);
            }
        }
        if (0 == _bordersWithBestStyle.size())
        {
            return;
        }

        if (_bordersWithBestStyle.size() == 1)
        {
            BorderTraits detail = (BorderTraits)_bordersWithBestStyle.get(0);
            setBorder(cell, other, detail, side, detail.uncollapsedWidth, colNum);
            return;
        }

        // if more than one, apply the candidates in the order of source precedence

        for (int i = 0; i < _sourcePrecedence.length; i++)
        {
        	// Tied borders are matched by their source field, not by their slot. The first source
        	// in the precedence order that any tied border carries wins.
        	int src = _sourcePrecedence[i];
            for (Iterator detailitr = _bordersHavingSameMaxWidth.iterator(); detailitr.hasNext();)
            {
            	BorderTraits detail = (BorderTraits)detailitr.next();
                if (detail.source == src)
                {
                    setBorder(cell, other, detail, side, detail.uncollapsedWidth, colNum);
                    return;
                }
            }
        }
    }
}
