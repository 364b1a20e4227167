/*
 * Holds a table body's rows in a linked row collection and takes them through layout: trait
 * calculation, positioning each row below the previous one, height sums, and splitting across
 * pages. Rows are appended in document order. After each row's cells are read,
 * updateRowspansAfterReadingAllCellsInRow tracks cells that span several rows, so each later row
 * learns which of those cells pass through it and which finish in it. Once a row has been placed
 * with a negative area_y, it can end positioning and height walks early, unless the user agent
 * logs overflow. Page splitting clones this body without its rows as a head, moves the rows that
 * fit into it and may split one row; the rows left over stay here, tearOffLastChildren peels rows
 * off the end, and prependImpl merges an earlier fragment back in.
 */
package xslfo.formattingobjects;

import java.util.Iterator;
import java.util.List;

import system.Trace;
import system.TypeHelper;

import lanlenor.logging.Logger;

import xslfo.collections.FORowCollection;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOTableBodyWriter;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.borderresolvers.ResolverRecord;
import xslfo.utils.helpers.PageBreakHelper;
import xslfo.utils.helpers.SeparationHelper;
import xslfo.utils.helpers.TableHelper;

public class FOTableBody
extends FOBlock  implements AnObjectWithBorders, Cloneable, IPDFWritable, IVisitable
{

    /**
     * When this is false, canBreak always returns false, so every loop that would stop early at a
     * row with a negative area_y walks all rows instead.
     */
    private boolean ALLOW_PARTIAL_FORMAT = true;

    /**
     * Caps how many leading rows getHighestColumnNumber inspects; with 25, a column that only row
     * 26 or a later row reaches is not counted.
     */
    private static final int ROWS_CHECK_FOR_COLSPAN = 25;

    /**
     * Rows in document order; every walk starts at start() and follows node.next until null.
     */
    private FORowCollection _children = new FORowCollection();
    /**
     * When false, clone gives the copy a new empty row collection instead of a clone of the rows;
     * tearOffLastChildren and getAreaImpl10 set it false around their clone call and restore it to
     * true on both objects, because the copy inherits the false value.
     */
    private boolean _copyRowsOnClone = true;

    /**
     * If any table cell on any row spans multiple rows, we need to keep track of them.
     */
    private GenericList _pendingRowspans;
    /**
     * The context from the last positionChildBlocks call, kept after that call returns.
     */
    protected PositioningContext _positioningContext;


    /**
     * The limit starts from the user agent's MaxRowsInTableBeforeRendering and only grows later,
     * through increaseRowsBeforeRendering.
     */
    public FOTableBody(RenderingContext r)
    {
        super(r);
        _maxRowsBeforeRendering = r.getUserAgent().MaxRowsInTableBeforeRendering;

    }

    /**
     * A table-body has no indents: the table's start-/end-indent is not applied
     * again to its rows (measured from the table) nor to its cells' content.
     */
    public void updateAfterAttributesSet()
    {
        // Each default is set only when the property is absent, so an explicitly given value is
        // left untouched.
        if (!hasProperty((short) 86))
            setAttribute((short) 86, "0pt");
        if (!hasProperty((short) 87))
            setAttribute((short) 87, "0pt");
    }

    /**
     * super.clone copies fields by reference; the resolver record and the pending-rowspan list are
     * then replaced by their own clones, and the rows are either cloned or replaced by an empty
     * collection, depending on _copyRowsOnClone.
     */
    public Object clone()
    {

        FOTableBody ret = (FOTableBody) super.clone();

        if (_resolverRecord != null)
        {
            ret._resolverRecord= (ResolverRecord) _resolverRecord.clone();
        }

        if (_pendingRowspans != null)
        {
            ret._pendingRowspans = (GenericList)_pendingRowspans.clone();
        }

        if (_children != null)
        {
            if (_copyRowsOnClone)
            {
                ret._children= (FORowCollection)_children.clone();
            }
            else
            {
                ret._children= new FORowCollection();
            }
        }

        return ret;

    }

    /**
     * True only when partial formatting is allowed, overflow logging is off and the row's area_y
     * is below zero. For example, area_y -12 gives true with LogOverflow false, but false with
     * LogOverflow true.
     */
    private boolean canBreak(RenderingContext rc, FOTableRow row)
    {
        if (!ALLOW_PARTIAL_FORMAT)
        {
            return false;
        }

        if (rc.getUserAgent().LogOverflow)
        {
            return false;
        }

        if (row.area_y < 0)
        {
            return true;
        }

        return false;

    }

    /**
     * Stricter than canBreak: the row must also have area_y below -800000. A row at -500000 passes
     * canBreak but gives false here.
     */
    private boolean canBreakAtLeastTwoPagesBig(RenderingContext rc, FOTableRow row)
    {
        if (!canBreak(rc, row))
        {
            return false;
        }

        if (row.area_y < -800000)
        {
            return true;
        }

        return false;

    }

    /**
     * A null row is ignored. Rowspan tracking is not updated here; that happens in
     * updateRowspansAfterReadingAllCellsInRow once the new row's cells have been read.
     */
    public void add(FOTableRow row)
    {
        if (row != null)
        {
            {
                _children.push_back(row);
                row.setParent(this);
            }
        }
    }

    /**
     * Must run exactly once per appended row, right after that row's cells are read, because each
     * call counts one more row against every pending rowspan. Example: a cell with rowspan 3 in
     * row 1 is queued with 2 pending; the call for row 2 lowers it to 1 and marks it as passing
     * through; the call for row 3 lowers it to 0, marks it as finishing and removes it. Rowspans
     * that start in the current row are queued only after the decrement loop, so their own row is
     * not counted twice.
     */
    public void updateRowspansAfterReadingAllCellsInRow()
    {

        if (_children.size() > 0)
        {
            FOTableRow row = _children.last();

            // See what pending rowspans we can now finish.
            if (_pendingRowspans != null)
            {
                if (_pendingRowspans.size() > 0)
                {

                    // i advances only when an entry is kept; RemoveAt shifts the next entry into
                    // slot i, so that entry is checked next without skipping.
                    int i = 0;
                    while (i < _pendingRowspans.size())
                    {
                        PendingRowspan pr = (PendingRowspan) _pendingRowspans.get(i);
                        // See if this row does not terminate the rowspan.
                        pr.rowsPending--;
                        if (pr.rowsPending <= 0)
                        {
                            // Add the pending rowspan to the row.
                            _pendingRowspans.RemoveAt(i);
                            row.addCellFinishingInThisRow(pr.cell);
                        }
                        else
                        {
                            // Cell spans row.
                            // Rowspan continues! Add it as a pending cell.
                            i++;
                            row.addCellPassingThroughThisRow(pr.cell);
                            // Not removing cell from _rowspan;
                        }
                    }
                }
            }

            Iterator cellitr = row.getCells().iterator();
            {
                for (; cellitr.hasNext();)
                {
                    // Starting?
                    FOTableCell cell = (FOTableCell) cellitr.next();
                    // A rowspan of 1 or less queues nothing.
                    short rowspan = cell.getRowspan();
                    if (rowspan > 1)
                    {
                        PendingRowspan pr = new PendingRowspan();
                        pr.cell = cell;
                        pr.startColumn = cell.getColumnNumberLowestZeroBased();
                        pr.endColumn = cell.getColumnNumberHighestZeroBased();
                        // One row fewer than the span, since the starting row is already covered.
                        pr.rowsPending = (short) (rowspan - 1);
                        // Add the cell into the _rowspan collection.
                        if (_pendingRowspans == null)
                        {
                            // Created lazily, so the list stays null until some cell spans more
                            // than one row.
                            _pendingRowspans = new GenericList();
                        }
                        _pendingRowspans.add(pr);
                    }
                }
            }
        }

    }

    /**
     * Returns the live list; it is null if no cell has spanned rows yet.
     */
    public GenericList getRowspans()
    {
        return _pendingRowspans;
    }

    /**
     * Prepends the row; tearOffLastChildren uses this to keep document order while taking rows off
     * the end. A null row is ignored.
     */
    public void addFirst(FOTableRow row)
    {
        if (row != null)
        {
            {
                _children.push_front(row);
                row.setParent(this);
            }
        }
    }


    /**
     * Adds onto the current height without resetting it first, so calling this twice counts the
     * rows twice. The first breakable row's height is added before the loop stops. Example:
     * heights 10, 20 and 30, with the second row breakable, add 30.
     */
    protected void addMyRowHeightToHeight(RenderingContext rc)
    {

        // do all rows
        if (_children.isEmpty())
        {
            return ;
        }

        FORowCollectionNode node;
        for (node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            area_blockProgressionDimension += row.area_blockProgressionDimension;
            if (canBreak(rc, row))
            {
                break;
            }
        }

        int[] rowHeights = new int[_children.size()];
        int index = 0;

        for (node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            if (canBreak(rc, row))
            {
                break;
            }
            rowHeights[index++] = row.area_blockProgressionDimension;
        }

    }

    public int getRowCount()
    {
        return _children.size();
    }

    /**
     * Returns the live collection, so changes made through it change this body.
     */
    public FORowCollection getRows()
    {
        return _children;
    }

    /**
     * Writes an opening tag with the object/parent numbers and geometry, indents, dumps each row,
     * then unindents before the closing tag so Trace indentation stays balanced.
     */
    public void dumpPosition()
    {
        Trace.WriteLine("<" + getClass().getName() + " " + "id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "' " + "x='" + area_x + "' " + "y='" + area_y + "' " + "height='" + area_blockProgressionDimension + "'" + ">");
        Trace.Indent();

        if (_children != null)
        {
            for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
            {
                FOTableRow row = node.ptr;
                row.dumpPosition();
            }
        }

        Trace.Unindent();

        Trace.WriteLine("</" + getClass().getName() + ">");
    }


    /**
     * A break-after on any row counts. A break-before is ignored only on the first row, and only
     * when the caller says the body starts at the top of a page. Each row is also asked about its
     * own children.
     */
    public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage)
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow child = node.ptr;

            // A page break before is fine if it does not actually cross a page boundary,
            // but a page break after always counts.

            int pageBefore = child.getPageBreakBefore();
            boolean pageAfter = child.getPageBreakAfter();

            if (pageAfter || (PageBreakHelper.causesBreak(pageBefore) && !currentlyAtTopOfPage))
            {
                return true;
            }

            if (child.containsChildrenWithPageBreaks(currentlyAtTopOfPage))
            {
                return true;
            }

            // After the first row, nothing in this body can be at the top of the page, so later
            // break-befores always count.
            currentlyAtTopOfPage = false;

        }
        return false;

    }

    /**
     * A null source returns before the superclass initialisation. The resolver record is copied
     * with its copy constructor, so the head does not share the source's record.
     */
    protected void initialiseHead(ObjectWithAttributes source)
    {
        FOTableBody other = (FOTableBody) source;
        if (other == null)
        {
            return ;
        }

        if (other._resolverRecord != null)
        {
            _resolverRecord= new ResolverRecord(other._resolverRecord);
        }

        super.initialiseHead(source);

    }

    private void doComplexRowSplit(FOTableRow row)
    {

    }

    protected void expandCellsToRowHeight()
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.expandCellsToRowHeight();
        }

    }

    /**
     * Only calls recalcOwnBPD on each row. getAreaImpl runs this on both fragments before resizing
     * the cells of their last rows.
     */
    protected void calcRowHeightThenExpandCellsToRowHeight(RenderingContext rc)
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.recalcOwnBPD(rc);
        }

    }

    /**
     * Null when no containing table is found.
     */
    public GenericList getColumns()
    {

        FOTable table = TableHelper.getContainingTable(this);
        if (table != null)
        {
            return table.getColumns();
        }
        return null;

    }

    /**
     * count++ compares the old value, so the limit is exceeded only from the row after
     * MaxRowsToConsiderForLayout + 1 rows. Even then the walk stops only at a breakable row.
     * Example: with a limit of 2, rows 0 to 2 always count; row 3 compares 3 > 2 and stops the
     * walk, without being counted, only if canBreak holds for it.
     */
    public int getActualMaxColumnCount(RenderingContext rc)
    {
        int i = 0;
        int count = 0;

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;

            if ((count++ > rc.getUserAgent().MaxRowsToConsiderForLayout) && (canBreak(rc, row)))
            {
                break;
            }

            i = Math.max(i, row.getActualMaxColumnCount());
        }

        return i;
    }

    /**
     * Orientation is rotated only when this body is an AReferenceArea. Rows still being read are
     * always recalculated; finished rows are recalculated only if their traits are no longer
     * valid.
     */
    public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent)
    {

        if (this instanceof AReferenceArea)
        {
            orientationOfParent = calculateRotation(orientationOfParent);
        }

        super.calcTraits(orientationOfParent);

        int count = 0;

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow child = node.ptr;
            if (!child._finishedReading)
            {
                child.calculateTraitsRecursively(rc, orientationOfParent);
            }
            else
            {
                if (!child.traitsAreValid())
                {
                    // We should have been frozen.
                    child.calculateTraitsRecursively(rc, orientationOfParent);
                }
            }
        }

    }

    /**
     * Writes the limit, the overflow flag and the reference area into the shared context, then
     * places each row at the running offset. Each row then positions its own children with its own
     * limit. Spacing takes over the row's space-after, cells that end in the row are resized, and
     * the row's height is added to the offset. Headers and footers always place every row. Other
     * bodies stop after a horizontal row that was placed with a negative area_y and can break. The
     * body's height is recomputed at the end.
     */
    public void positionChildBlocks(
        PositioningContext pc,
        ObjectWithAttributes controllingReferenceArea,
        int blockProgressionDimensionLimit,
        boolean discardOverflow,
        Spacing spacing)
    {

        _positioningContext = pc;

        pc.controllingReferenceArea = controllingReferenceArea;
        pc.blockProgressionDimensionLimit = blockProgressionDimensionLimit;
        pc.discardOverflow = discardOverflow;

        int cumulativeBlockProgressionDimension = 0;

        if (_children != null)
        {
            if (_children.size() > 0)
            {
                FOTableRow lastRow = _children.last();
                boolean horizontal = OrientationHelper.isHorizontal(traits_orientation);

                for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
                {
                    FOTableRow row = node.ptr;
                    // Matched by identity with the collection's last row, so only the final row of
                    // this body gets true.
                    row.setIsLastRowInTable(TypeHelper.ReferenceEquals(row, lastRow));

                    SingleColumnRegionLayoutManager.positionChildBlock(
                        pc,
                        traits_orientation,
                        controllingReferenceArea,
                        this,
                        row,
                        cumulativeBlockProgressionDimension,
                        1);

                    Spacing childSpacing = spacing.spawnChild(row);

                    row.positionChildBlocks(
                        pc,
                        controllingReferenceArea,
                        row.blockProgressionDimensionLimit(),
                        row.discardOverflow(pc.rc),
                        childSpacing);

                    spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, row);

                    // Resizing runs after the row is positioned, so cells spanning into this row
                    // can take their heights from the placed rows.
                    row.resizeCellsFinishingInThisRow(pc.rc, node, horizontal);

                    cumulativeBlockProgressionDimension += row.area_blockProgressionDimension;

                    if ((ALLOW_PARTIAL_FORMAT) && !(this instanceof FOTableHeaderOrFooter))
                        // ignore Y effect if vertical / rotated
                    {
                        // The test comes after the row has been placed and its height added, so
                        // the first row with a negative area_y is still laid out and the rows
                        // after it are not.
                        if ((horizontal) && (row.area_y < 0) && (canBreak(_r, row)))
                        {
                            break;
                        }
                    }

                }
            }
        }

        // The height is recomputed from the rows' heights after positioning.
        recalcOwnBPD(pc.rc);

    }

    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {

        // This body's own relative offset is applied before each row is aligned.
        applyAnyRelativePositioning();

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.performPostLayoutExpansionAndAlignment(rc);
        }

    }

    /**
     * Moves every row, and through offsetChildren each row's contents, by the same x and y; this
     * body's own position is not changed here.
     */
    public void offsetChildren(int x, int y)
    {
        FOTableRow child;

        // do all rows
        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            child = node.ptr;

            child.offsetObject(x, y);
            child.offsetChildren(x, y);
        }

    }

    public int getEstimatedDepth()
    {

        // Reset before summing, so repeated calls do not accumulate; the result is the sum of the
        // rows' estimates.
        area_estimate = 0;

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            area_estimate += row.getEstimatedDepth();
        }
        return area_estimate;

    }

    /**
     * Each row's width is its start and end border-and-padding plus the inline dimension of every
     * cell. Example: 2 + 2 with cells of 100 and 150 gives 254. The walk stops at the first
     * breakable row, leaving the widths of that row and the rows after it unchanged.
     */
    public void setRowWidthToWidthOfCells()
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;

            if (canBreak(_r, row))
            {
                break;
            }

            int rowWidth = 0;
            rowWidth += row.amountOfBorderAndPaddingStartEx();
            rowWidth += row.amountOfBorderAndPaddingEndEx();
            // now the cells.

            Iterator cellitr = row.getCells().iterator();
            {
                for (; cellitr.hasNext();)
                {
                    FOTableCell cell = (FOTableCell) cellitr.next();
                    rowWidth += cell.area_inlineProgressionDimension;
                }
            }

            row.area_inlineProgressionDimension = rowWidth;
        }

    }

    /**
     * Null for an empty body; getLastChild and getLastRow behave the same way at the other end.
     */
    public FOBlock getFirstChild()
    {

        if (_children.size() > 0)
        {
            return _children.first();
        }
        return null;

    }

    public FOBlock getLastChild()
    {
        if (_children.size() > 0)
        {
            return _children.last();
        }
        return null;

    }

    public FOTableRow getLastRow()
    {
        if (_children.size() > 0)
        {
            return _children.last();
        }
        return null;

    }

    /**
     * Returns a clone holding the final row, plus each earlier row whose keepWithNextWithinPage
     * binds it to the row after it. Example: rows A, B and C where only B keeps with next. C
     * moves, then B moves, then A does not keep, so the loop stops: the tail holds B and C and
     * this body keeps A. If every row keeps with next, this body ends up empty. Returns null for
     * an empty body.
     */
    public FOBlock tearOffLastChildren()
    {

        // matched with keep together

        if (_children.size() > 0)
        {

            // The clone must not copy the rows, since they are moved across one by one below.
            _copyRowsOnClone = false;
            FOTableBody tail = (FOTableBody) clone();
            _copyRowsOnClone = true;
            tail._copyRowsOnClone = true;

            tail.initialiseTail(this);
            tail.setOriginalBlock(this);

            // The tail goes under the same parent as this body.
            tail.setParent(this.getParent());

            while (_children.size() > 0)
            {
                if (tail._children.size() == 0)
                {
                    tail.add(_children.RemoveLast());
                }
                else
                {
                    // consider keepWithPrevious onFOs?

                    FOTableRow row = _children.last();
                    if (!row.keepWithNextWithinPage())
                    {
                        break;
                    }

                    tail.addFirst(_children.RemoveLast());

                }
            }

            return tail;
        }
        return null;

    }

    protected List getChildrenForSplitting()
    {
        return _children.getArrayList();
    }

    /**
     * A new list holding every row in order; the rows themselves are shared, not copied.
     */
    protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        GenericList ret = new GenericList();
        {
            for (FORowCollectionNode node = _children.start(); node != null;
                node = node.next)
            {
                ret.add(node.ptr);
            }
        }
        return ret;
    }

    /**
     * Only the first 25 rows are checked; the counter is tested before a row is read, so exactly
     * ROWS_CHECK_FOR_COLSPAN rows at most are inspected.
     */
    public int getHighestColumnNumber()
    {

        int i = 0;
        int lookAhead = ROWS_CHECK_FOR_COLSPAN;

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {

            if (lookAhead-- <= 0)
            {
                break;
            }

            FOTableRow row = node.ptr;
            i = Math.max(i, row.getHighestColumnNumber());
        }

        return i;
    }

    /**
     * Only the last row takes the extra height. Its post-layout alignment is then redone so its
     * content follows the new height. An empty body does nothing.
     */
    public void expandLastRowToMeetTableHeight(
        RenderingContext rc,
        int expansion)
    {
        {

            if ((_children != null) && (_children.size() > 0))
            {
                FOTableRow last = _children.last();

                // body always resize its last row
                last.expandLastRowToMeetTableHeight(rc, expansion);
                last.performPostLayoutExpansionAndAlignment(rc);
            }

        }

    }

    /**
     * Border objects are created for the first 300 rows only; later rows are left as they are,
     * without any signal.
     */
    public void createSeparateBorderObjects()
    {

        int lookAhead = 300;

        if (_children != null)
        {

            for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
            {
                if (lookAhead-- <= 0)
                {
                    return ;
                }
                FOTableRow row = node.ptr;
                row.createSeparateBorderObjects();
            }
        }

    }

    /**
     * Starts from padding alone when the borders are separate, otherwise from borders plus
     * padding, then adds row heights. The walk stops after the first row below -800000 (that row
     * included). Example: padding 4 with rows of 10 and 20 gives 34. An empty body returns before
     * setBlockProgressionDimensionIfSpecified, so it keeps just its border and padding height.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
    {

        area_blockProgressionDimension = 0;

        if (SeparationHelper.isSeparate(this))
        {
            area_blockProgressionDimension = amountOfBlockPDPadding();
        }
        else
        {
            area_blockProgressionDimension = amountOfBlockPDBordersAndPadding();
        }

        // do all rows
        if (_children.isEmpty())
        {
            return ;
        }

        FORowCollectionNode node;
        for (node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            area_blockProgressionDimension += row.area_blockProgressionDimension;
            if (canBreakAtLeastTwoPagesBig(_r, row))
            {
                break;
            }
        }

        int[] rowHeights = new int[_children.size()];
        int index = 0;

        for (node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            if (canBreak(_r, row))
            {
                break;
            }
            rowHeights[index++] = row.area_blockProgressionDimension;
        }

        // Applied after the row sum, so a specified dimension is set last.
        setBlockProgressionDimensionIfSpecified(rc);

    }

    public void dumpBorders()
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.dumpBorders();
        }

    }

    /**
     * Always true for a body.
     */
    public boolean permitRenderOfPartialTable()
    {
        return true;
    }

    /**
     * Starts from the user agent's limit; each increaseRowsBeforeRendering call adds 100.
     */
    private int _maxRowsBeforeRendering;
    public int getMaxRowsBeforeRendering()
    {
        return _maxRowsBeforeRendering;
    }
    public void increaseRowsBeforeRendering()
    {
        _maxRowsBeforeRendering += 100;
    }

    private ResolverRecord _resolverRecord;
    public ResolverRecord getResolverRecord()
    {
        return _resolverRecord;
    }
    /**
     * Replaces any earlier record with a new one; clone and initialiseHead carry the record into
     * split fragments.
     */
    public ResolverRecord makeResolutionRecord()
    {
        _resolverRecord= new ResolverRecord();
        return _resolverRecord;
    }

    /**
     * Returns 0 for an empty body; getLastRowId does the same.
     */
    public long getFirstRowId()
    {
        if ((_children.size() == 0))
        {
            return 0;
        }
        FOTableRow row = _children.first();

        return row.getRowId();

    }

    public long getLastRowId()
    {
        if ((_children.size() == 0))
        {
            return 0;
        }

        FOTableRow row = _children.last();

        return row.getRowId();

    }

    /**
     * Appends to the caller's list in row order; getNestedFootnoteAnchorIds works the same way for
     * anchor ids.
     */
    public void getNestedFootnotes(GenericList here)
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.getNestedFootnotes(here);
        }

    }

    public void getNestedFootnoteAnchorIds(GenericList here)
    {

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            row.getNestedFootnoteAnchorIds(here);
        }

    }

    /**
     * A new writer on every call.
     */
    public IPDFWriter getWriter()
    {
        return new PDFFOTableBodyWriter();
    }

    /**
     * The widest row's implied IPD; 0 for an empty body.
     */
    public int getImpliedIPDOfChildren()
    {

        int width = 0;

        for (FORowCollectionNode node = _children.start(); node != null; node = node.next)
        {
            FOTableRow row = node.ptr;
            width = Math.max(width, row.getImpliedIPD());
        }
        return width;
    }

    /**
     * Merges a preceding fragment into the front of this body and always returns true; the other
     * body is left with no rows. If the other is empty, nothing changes. If this body is empty,
     * all rows move across in order. Otherwise the other's row that comes from the same original
     * as this body's first row is offered to that first row's prepend, and it is removed from the
     * other body if prepend succeeds. The remaining rows then go in front.
     */
    public boolean prependImpl(ObjectWithAttributes other)
    {

        FOTableBody othercomp = (FOTableBody)other;

        if (othercomp._children == null || othercomp._children.size() == 0)
        {
            return true;
        }

        if (_children == null || _children.size() == 0)
        {
            // Taking from the end and pushing to the front keeps the original order: rows A, B
            // become B then A,B.
            while (othercomp._children.size() != 0)
            {
                FOTableRow child = othercomp._children.RemoveLast();
                child.setParent(this);
                _children.push_front(child);
            }
            return true;
        }

        ObjectWithAttributes lastOnOther = othercomp._children.last();
        ObjectWithAttributes firstOnThis = _children.first();

        if (!lastOnOther.isSameOriginalBlockOrLineset(firstOnThis))
        {
            // A reversed copy, so the search finds the matching row nearest the end of the other
            // body.
            GenericList copy = othercomp._children.getGenericList().reversed();
            for (Iterator canditr = copy.iterator(); canditr
                .hasNext();)
            {
                ObjectWithAttributes cand = (
                    ObjectWithAttributes)canditr.next()
                ;

                if (cand.isSameOriginalBlockOrLineset(firstOnThis))
                {
                    lastOnOther = cand;
                    break;
                }

            }
        }

        if (lastOnOther.isSameOriginalBlockOrLineset(firstOnThis))
        {
            if (firstOnThis.prepend(lastOnOther))
            {
                othercomp._children.remove((FOTableRow) lastOnOther);
            }
        }

        while (othercomp._children.size() != 0)
        {
            FOTableRow child = othercomp._children.RemoveLast();
            child.setParent(this);
            _children.push_front(child);
        }

        return true;

    }

    /**
     * Each removal shifts the next row into index after, so this removes consecutive rows starting
     * there. Extra counts are no-ops. Example: with 5 rows, after 3 and count 4 remove indices 3
     * and 4, and the last two passes do nothing.
     */
    protected void deleteRows(int after, int count)
    {

        if (_children != null)
        {
            for (int i = 0; i < count; i++)
            {
                // only remove while a row remains at that position
                if (after < _children.size())
                {
                    _children.RemoveAt(after);
                }
            }
        }

    }

    protected void deleteRow(FOTableRow row)
    {

        if (_children != null)
        {
            _children.remove(row);
        }

    }

    /**
     * Delegates to getAreaImpl10.
     */
    public FOBlock getAreaImpl(GetAreaContext context)
    {
        return getAreaImpl10(context);
    }
    /**
     * Builds a head body holding the rows that fit in context.mps and removes them from this body.
     * blocksWithKeepWithNext counts rows that are held back (keep-with-next or rowspan cells) and
     * move only together with a later accepted row. A break-before stops the walk unless the body
     * is at the top of the page. A row that does not fit ends the walk. After the walk, one
     * further row may be split. Returns null if the head gets no rows.
     */
    private FOBlock getAreaImpl10(GetAreaContext context)
    {
        int blocksWithKeepWithNext = 0;

        _copyRowsOnClone = false;
        FOTableBody head = (FOTableBody) clone();
        _copyRowsOnClone = true;
        head._copyRowsOnClone = true;

        head.initialiseHead(this);
        head.setOriginalBlock(this);

        int availableExcludingHeader = context.mps;

        boolean terminatedByPageBreak = false;
        boolean rowButNotSeparatorFitted = false;

        header:
        {

            while ((_children.size() - blocksWithKeepWithNext) > 0)
            {

                FOTableRow first = _children.get(blocksWithKeepWithNext);

                int pageBreakBefore = first.getPageBreakBefore();
                boolean pageBreakAfter = first.getPageBreakAfter();

                if (PageBreakHelper.causesBreak(pageBreakBefore) && !context.atTopOfPage)
                {

                    terminatedByPageBreak = true;
                    break;

                }

                // A row fits when the space left is greater than or equal to its height. Otherwise
                // it may still count if it fits without its separator. Example: 100 left and a row
                // of 120 with a 25 separator gives 100 - 95 = 5 > 0, so it is accepted; with a 15
                // separator, 100 - 105 is negative, nothing moves and the walk ends.
                if (terminatedByPageBreak ||
                    (availableExcludingHeader - first.area_blockProgressionDimension) < 0)
                {
                    // will not fit any more

                    if ((availableExcludingHeader - (first.area_blockProgressionDimension - SeparationHelper.getBlockProgressionDimension(first))) > 0)
                    {
                        // but the row minus the separator will!
                        rowButNotSeparatorFitted = true;

                        boolean moveImmediately = false;

                        if (context.atTopOfPage)
                        {
                            moveImmediately = true;
                        }
                        else if (first.hasRowspanCells())
                        {
                            // There is no way I can be moved
                            moveImmediately = false;
                        }
                        else if (first.keepWithNextWithinPage())
                        {
                            moveImmediately = false;
                        }
                        else
                        {
                            moveImmediately = true;
                        }

                        if (moveImmediately)
                        {
                            // Held-back rows go first so the head keeps document order, then the
                            // current row follows.
                            while (blocksWithKeepWithNext > 0)
                            {
                                head.add(_children.RemoveFirst());
                                blocksWithKeepWithNext --;
                            }
                            head.add(_children.RemoveFirst());
                        }
                        else
                        {
                            // Not moved now; since rowButNotSeparatorFitted skips the split step
                            // below, held rows stay in this body.
                            blocksWithKeepWithNext ++;
                        }
                        context.atTopOfPage = false;
                        // The full height, separator included, is subtracted, so the space left
                        // can go negative here; the walk ends right after.
                        availableExcludingHeader -= first.area_blockProgressionDimension;
                        if (pageBreakAfter)
                        {
                            terminatedByPageBreak = true;
                        }

                    }

                    // Leaves the whole labelled block, not just the while loop.
                    break header;

                }

                {
                    boolean moveImmediately = false;

                    if (context.atTopOfPage)
                    {
                        moveImmediately = true;
                    }
                    else if (first.hasRowspanCells())
                    {
                        // There is no way I can be moved
                        moveImmediately = false;
                    }
                    else if (first.keepWithNextWithinPage())
                    {
                        moveImmediately = false;
                    }
                    else
                    {
                        moveImmediately = true;
                    }

                    if (moveImmediately)
                    {
                        while (blocksWithKeepWithNext > 0)
                        {
                            head.add(_children.RemoveFirst());
                            blocksWithKeepWithNext --;
                        }

                        FOTableRow movee = _children.first();

                        // The row is asked as if not at the top of the page, so a break-before
                        // inside it also counts.
                        if (movee.containsChildrenWithPageBreaks(false))
                        {
                            // The row contains a page break, so it is split in two:
                            // only its head goes into the head body.

                            FOTableRow headOfRow = (FOTableRow) movee.getArea(context);
                            head.add(headOfRow);
                            terminatedByPageBreak = true;

                            break header;

                        }

                        head.add(_children.RemoveFirst());

                    }
                    else
                    {
                        blocksWithKeepWithNext++;
                    }
                }

                // Runs for held-back rows too, so their height is also charged against the space
                // left.
                context.atTopOfPage = false;
                availableExcludingHeader -= first.area_blockProgressionDimension;
                if (pageBreakAfter)
                {
                    terminatedByPageBreak = true;
                    break header;
                }

            }

        }

        // A row is split only when the walk ended because a row did not fit, with no page break
        // and no separator-only fit.
        if (!terminatedByPageBreak && !rowButNotSeparatorFitted)
        {
            if (_children.size() > 0)
            {


                //  DO NOT test the _children ontop, as it may well be at the top... (of its own page...)

                boolean tryAndSplitThisRow = true;
                FOTableRow row = null;

                // Every remaining row is held back, so there is no row left to split.
                if (blocksWithKeepWithNext >= _children.size())
                {
                    tryAndSplitThisRow = false;
                }
                else
                {
                    row = _children.get(blocksWithKeepWithNext);

                    // I may be split, but the other stuff didn't think I would be!
                    // Don't do this test at the top of a page or area
                    // Look for rows which get squished if bottom of page

                    if (row.keepTogetherInPageOrColumn(availableExcludingHeader))
                    {
                        if (head._children.size() > 0)
                        {
                            // squish
                            tryAndSplitThisRow = false;
                        }
                        else if (!context.atTopOfPage)
                        {
                            // squish
                            tryAndSplitThisRow = false;
                        }
                    }
                }

                if (tryAndSplitThisRow)
                {
                    // The child gets the space left. It counts as top of page only if the body was
                    // at the top and nothing has gone into the head yet.
                    GetAreaContext childContext = new GetAreaContext(context);
                    childContext.mps = availableExcludingHeader;
                    childContext.atTopOfPage = context.atTopOfPage
                        && (head.getRowCount() == 0);

                    FOTableRow partial = (FOTableRow) row.getArea(childContext);
                    // With no partial row, held-back rows stay in this body.
                    if (partial != null)
                    {

                        while (blocksWithKeepWithNext > 0)
                        {
                            head.add(_children.RemoveFirst());
                            blocksWithKeepWithNext --;
                        }

                        head.add(partial);

                    }
                }



            }
        }

        // Null tells the caller that nothing fitted.
        if (head.getRowCount() == 0)
        {
            return ((FOBlock) null);
        }

        // The head's row heights are recomputed first, then the cells ending in its last row are
        // resized before the head's own height is updated; the same is then done for the rows left
        // in this body.
        head.calcRowHeightThenExpandCellsToRowHeight(context.rc);
        FORowCollectionNode node = head.getRows().end();
        if (node != null)
        {
            FOTableRow row = node.ptr;
            if (row != null)
            {
                row.resizeCellsFinishingInThisRow(context.rc, node, true);
                head.recalcOwnBPD(context.rc);
            }
        }

        calcRowHeightThenExpandCellsToRowHeight(context.rc);

        node = getRows().end();
        if (node != null)
        {
            FOTableRow row = node.ptr;
            if (row != null)
            {
                row.resizeCellsFinishingInThisRow(context.rc, node, true);
                recalcOwnBPD(context.rc);
            }
        }

        return head;

    }

    /**
     * A variant of getAreaImpl10. The head is built by the constructor and initialiseHead instead
     * of by a clone. A fitting row must leave space strictly greater than zero, and the walk
     * continues after each fit. The split step indexes blocksWithKeepWithNext without a bounds
     * check. Example: with 50 left, a row of 50 fits in getAreaImpl10 but here goes to the
     * separator test.
     */
    private FOBlock getAreaImpl11(GetAreaContext context)
    {
        int blocksWithKeepWithNext = 0;

        // A new body on the same rendering context; initialiseHead copies the resolver record
        // before the superclass initialisation.
        FOTableBody head= new FOTableBody(_r);
        head.initialiseHead(this);
        head.setOriginalBlock(this);

        int availableExcludingHeader = context.mps;

        boolean terminatedByPageBreak = false;
        boolean rowButNotSeparatorFitted = false;

        header:
        {

            while ((_children.size() - blocksWithKeepWithNext) > 0)
            {

                FOTableRow first = _children.get(blocksWithKeepWithNext);

                int pageBreakBefore = first.getPageBreakBefore();
                boolean pageBreakAfter = first.getPageBreakAfter();

                if (PageBreakHelper.causesBreak(pageBreakBefore) && !context.atTopOfPage)
                {

                    terminatedByPageBreak = true;
                    break;

                }

                if ((availableExcludingHeader - first.area_blockProgressionDimension) > 0)
                {
                    {
                        boolean moveImmediately = false;

                        if (context.atTopOfPage)
                        {
                            moveImmediately = true;
                        }
                        else if (first.hasRowspanCells())
                        {
                            // There is no way I can be moved
                            moveImmediately = false;
                        }
                        else if (first.keepWithNextWithinPage())
                        {
                            moveImmediately = false;
                        }
                        else
                        {
                            moveImmediately = true;
                        }

                        if (moveImmediately)
                        {
                            while (blocksWithKeepWithNext > 0)
                            {
                                head.add(_children.RemoveFirst());
                                blocksWithKeepWithNext --;
                            }

                            FOTableRow movee = _children.first();

                            if (movee.containsChildrenWithPageBreaks(false))
                            {
                                // The row contains a page break, so it is split in two:
                                // only its head goes into the head body.

                                FOTableRow headOfRow = (FOTableRow) movee.getArea(context);
                                head.add(headOfRow);
                                terminatedByPageBreak = true;

                                break header;

                            }

                            head.add(_children.RemoveFirst());

                        }
                        else
                        {
                            blocksWithKeepWithNext++;
                        }
                    }

                    context.atTopOfPage = false;
                    availableExcludingHeader -= first.area_blockProgressionDimension;
                    if (pageBreakAfter)
                    {
                        terminatedByPageBreak = true;
                    }

                    // Moves on to the next row; the loop ends when rows run out or the labelled
                    // block is left.
                    continue;
                }

                if ((availableExcludingHeader - (first.area_blockProgressionDimension - SeparationHelper.getBlockProgressionDimension(first))) > 0)
                {
                    // but the row minus the separator will!
                    rowButNotSeparatorFitted = true;

                    boolean moveImmediately = false;

                    if (context.atTopOfPage)
                    {
                        moveImmediately = true;
                    }
                    else if (first.hasRowspanCells())
                    {
                        // There is no way I can be moved
                        moveImmediately = false;
                    }
                    else if (first.keepWithNextWithinPage())
                    {
                        moveImmediately = false;
                    }
                    else
                    {
                        moveImmediately = true;
                    }

                    if (moveImmediately)
                    {
                        while (blocksWithKeepWithNext > 0)
                        {
                            head.add(_children.RemoveFirst());
                            blocksWithKeepWithNext --;
                        }
                        head.add(_children.RemoveFirst());
                    }
                    else
                    {
                        blocksWithKeepWithNext ++;
                    }
                    context.atTopOfPage = false;
                    availableExcludingHeader -= first.area_blockProgressionDimension;
                    if (pageBreakAfter)
                    {
                        terminatedByPageBreak = true;
                    }

                }

                // Reached for a row that did not fit, whether or not its separator-free height
                // fitted.
                break header;

            }

        }

        if (!terminatedByPageBreak && !rowButNotSeparatorFitted)
        {
            if (_children.size() > 0)
            {
                FOTableRow row = _children.get(blocksWithKeepWithNext);
                boolean tryAndSplitThisRow = true;

                // I may be split, but the other stuff didn't think I would be!
                // Don't do this test at the top of a page or area
                // Look for rows which get squished if bottom of page

                if (row.keepTogetherInPageOrColumn(availableExcludingHeader))
                {
                    if (head._children.size() > 0)
                    {
                        // squish
                        tryAndSplitThisRow = false;
                    }
                    else if (!context.atTopOfPage)
                    {
                        // squish
                        tryAndSplitThisRow = false;
                    }
                }

                if (tryAndSplitThisRow)
                {
                    GetAreaContext childContext = new GetAreaContext(context);
                    childContext.mps = availableExcludingHeader;
                    childContext.atTopOfPage = context.atTopOfPage
                        && (head.getRowCount() == 0);

                    FOTableRow partial = (FOTableRow) row.getArea(childContext);
                    if (partial != null)
                    {

                        while (blocksWithKeepWithNext > 0)
                        {
                            head.add(_children.RemoveFirst());
                            blocksWithKeepWithNext --;
                        }

                        head.add(partial);

                    }


                }



            }
        }

        if (head.getRowCount() == 0)
        {
            return ((FOBlock) null);
        }

        head.calcRowHeightThenExpandCellsToRowHeight(context.rc);
        FORowCollectionNode node = head.getRows().end();
        if (node != null)
        {
            FOTableRow row = node.ptr;
            if (row != null)
            {
                row.resizeCellsFinishingInThisRow(context.rc, node, true);
                head.recalcOwnBPD(context.rc);
            }
        }

        calcRowHeightThenExpandCellsToRowHeight(context.rc);

        node = getRows().end();
        if (node != null)
        {
            FOTableRow row = node.ptr;
            if (row != null)
            {
                row.resizeCellsFinishingInThisRow(context.rc, node, true);
                recalcOwnBPD(context.rc);
            }
        }

        head.getContainingTable();

        return head;

    }

    /**
     * Pre-order: the visitor sees the body before its rows.
     */
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
        if (_children != null)
        {
            _children.accept(visitor);
        }
    }

    /**
     * Logs each row's id at debug level, in row order.
     */
    public void dumpRowIds()
    {
        if (_children != null)
        {
            for (Iterator rowitr = _children.getArrayList().iterator(); rowitr.hasNext();)
            {
                FOTableRow row = (FOTableRow) rowitr.next();
                Logger.getLogger().debug(row.getId());
            }
        }
    }
}
