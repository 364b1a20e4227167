/*
 * Models an XSL-FO table with its columns, an optional header and footer, and a list of bodies,
 * and drives the table's layout. Traits are computed through the columns, header, bodies and
 * footer in turn, and borders are then resolved. positionChildBlocks computes the column widths
 * once and stacks header, bodies and footer in the block direction. getAreaImpl splits the table
 * at a page limit: it clones a head with no bodies and moves whole bodies into it, then part of
 * the next body. All clones share one TableSharedState, which finalCommit fills with row markers,
 * and prependImpl joins split pieces back together.
 */
package xslfo.formattingobjects;

import java.util.Iterator;
import java.util.List;

import system.Trace;
import system.TypeHelper;

import lanlenor.logging.Logger;

import xslfo.UA2;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.constants.Ids;
import xslfo.destinations.pdf.writers.PDFFOTableWriter;
import xslfo.interfaces.ABlockWithSubordinateObjects;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.Estimateable;
import xslfo.interfaces.IBeforePostioningChildBlocks;
import xslfo.interfaces.IFinalCommit;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.OrientationHelper;
import xslfo.utils.XMLContext;
import xslfo.utils.borderresolvers.BorderResolver;
import xslfo.utils.columwidthcalcs.ColumnWidthCalculator;
import xslfo.utils.columwidthcalcs.ColumnWidthCalculatorFactory;
import xslfo.utils.helpers.SeparationHelper;
import xslfo.visitors.MarkerCollectorVisitorRowOnly;

/**
 * Bodies are kept in _children and are the only parts moved between split pieces. The header and
 * footer are held separately, so each piece can carry them or drop them.
 */
public class FOTable extends FOBlock implements AReferenceArea,
        ABlockWithSubordinateObjects, Estimateable, IPDFWritable, IVisitable,
        IFinalCommit, IBeforePostioningChildBlocks {
    /**
     * When false, clone() gives the copy an empty body list instead of a copy of this table's
     * bodies. It is set to false only for the duration of a split clone, and is reset to true
     * straight afterwards on both tables.
     */
    private boolean _copyRowsOnClone;
    /**
     * One instance is passed by reference to every clone, so all split pieces of a table read and
     * add to the same marker list.
     */
    private TableSharedState _sharedState;
    private short _isInsideStaticContent; // 0=unset, 1=true, -1=false
    /**
     * Cached result of omitHeaderOnBreak, read from property 212 on first use and stored with the
     * same tri-state encoding as the field above.
     */
    private short _omitHeaderOnBreak;
    /**
     * Cached result of omitFooterOnBreak, read from property 211 on first use and stored with the
     * same tri-state encoding.
     */
    private short _omitFooterOnBreak;
    /**
     * Makes sure positionChildBlocks runs the column width calculator only once. Any later call
     * reuses the widths already stored in _colWidthMps.
     */
    private boolean _columnWidthsCalculated;
    /**
     * A flag that outside code sets and reads through the accessors below. Nothing in this class
     * reads it.
     */
    private boolean _haveWarnedAboutColumnWidths;
    /**
     * Column objects in layout order. addColumn puts a new column at the front instead of the back
     * when the table direction is right-to-left.
     */
    private GenericList _columns;
    /**
     * Table bodies in block order. The code casts each element to FOTableBody, so only bodies
     * should be added here.
     */
    private GenericList _children;
    /**
     * Child created by table header.
     */
    private FOTableHeader _header;
    /**
     * Child created by table footer.
     */
    private FOTableFooter _footer;
    /**
     * Width of each column in millipoints, in the order returned by the calculator. It stays
     * unassigned until calcColumnWidths runs.
     */
    protected int[] _colWidthMps;
    /**
     * Sum of _colWidthMps, kept so callers and the width check in positionChildBlocks need not add
     * it up again.
     */
    private int _totalColumnWidths;

    /**
     * Whether table is being resolved.
     */
    private boolean _resolving;

    /**
     * Lazily filled cache of the FOStaticContent class, used by isInsideStaticContent.
     */
    static Class staticContentClass;

    public FOTable(RenderingContext rc) {
        super(rc);
        // Set to true by default so that an ordinary clone copies the bodies. Only split
        // operations turn it off briefly.
        _copyRowsOnClone = true;
        // Made once per original table. clone() passes it on unchanged, so every piece split from
        // this table shares it.
        _sharedState = new TableSharedState();
        _isInsideStaticContent = 0;
        _omitHeaderOnBreak = 0;
        _omitFooterOnBreak = 0;
        _columns = new GenericList();
        _children = new GenericList();
    }

    public Object clone() {
        try {
            // super.clone() copies fields shallowly, so every field that holds a child or a list
            // is replaced below. The exception is _sharedState, which is shared on purpose.
            FOTable clone = (FOTable) super.clone();
            clone._sharedState = _sharedState;
            if (_header != null) {
                // The header is cloned and attached with setHeader, which also points its parent
                // at the clone. The footer below is assigned directly, so its parent link is left
                // as clone() of the footer makes it.
                clone.setHeader((FOTableHeader) _header.clone());
            }
            if (_footer != null) {
                clone._footer = (FOTableFooter) _footer.clone();
            }
            if (_copyRowsOnClone) {
                // A copy of the list, not of the bodies in it, as far as this method shows. Both
                // tables may therefore refer to the same body objects.
                clone._children = (GenericList) _children.clone();
            } else {
                clone._children = new GenericList();
            }
            clone._colWidthMps = (int[]) _colWidthMps.clone();
            clone._totalColumnWidths = _totalColumnWidths;
            clone._columns = new GenericList();
            Iterator originalitr = _columns.iterator();
            while (originalitr.hasNext()) {
                FOTableColumn original = (FOTableColumn) originalitr.next();
                // Each column is deep cloned and added through addColumn. That sets the clone as
                // the column's parent and applies the right-to-left ordering rule again as each
                // column is added.
                FOTableColumn cloneColumn = (FOTableColumn) original.clone();
                clone.addColumn(cloneColumn); // re-establishes parent link
            }
            return clone;
        } catch (Throwable thrown) {
            // Any failure from cloning is rethrown unchanged. sneakyThrow lets checked exceptions
            // through without a throws clause, and the throw keyword here tells the compiler that
            // control ends.
            throw sneakyThrow(thrown);
        }
    }

    private boolean rtl() {
        // Right-to-left only when property 219 evaluates exactly to "rl-tb". Any other value,
        // including the other writing modes, counts as left-to-right.
        boolean rtl = "rl-tb".equals(get((short) 219).getString(this));
        // FIXME Handle other directions also
        return rtl;
    }

    public void addColumn(FOTableColumn col) {
        if (col != null) {
            col.setParent(this);
            // In right-to-left tables each new column goes to the front. With columns A, B, C
            // added in that order, the list becomes C, B, A.
            if (rtl()) {
                _columns.push_front(col);
            } else {
                _columns.push_back(col);
            }
        }
    }

    public void addBody(FOTableBody body) {
        if (body != null) {
            _children.add(body);
            // Bodies are always marked as contained in a block and are parented to this table, so
            // the layout code treats them as nested blocks.
            body.setIsContainedInBlock(true); // always a block
            body.setParent(this);
        }
    }

    /**
     * Return widths of each column.
     * 
     * @return an array of millipoint widths.
     */
    public int[] getColWidths() {
        // Returns the stored array without copying it, so changes made by a caller show up in this
        // table.
        return _colWidthMps;
    }

    /**
     * TODO: Implement in clever way, cached etc.
     * 
     * @param referenceWidth
     */
    private void calcColumnWidths(int referenceWidth) {
        int possible = referenceWidth;

        // The factory chooses a calculator for this table. The widths it returns replace any
        // earlier array completely.
        ColumnWidthCalculator calculator = ColumnWidthCalculatorFactory
                .make(this);
        _colWidthMps = calculator.calcColumnWidths(_r, this, referenceWidth);

        _totalColumnWidths = 0;
        // For example, widths 100000, 150000 and 50000 give a total of 300000 millipoints.
        for (int i = 0; i < _colWidthMps.length; i++) {
            _totalColumnWidths += _colWidthMps[i];
        }
    }

    public FOTableHeader getHeader() {
        return _header;
    }

    public FOTableFooter getFooter() {
        return _footer;
    }

    public GenericList getBodies() {
        return _children;
    }

    private boolean noRoomConsideringHeaderAndFooter(GetAreaContext context) {
        // Always deducts both header and footer, whatever the omission settings. For example, mps
        // 50000 minus padding 2000, header 48000 and footer 0 gives 0, so the method reports no
        // room.
        int available = context.mps - context.padding;
        if (_header != null) {
            available -= _header.area_blockProgressionDimension;
        }
        if (_footer != null) {
            available -= _footer.area_blockProgressionDimension;
        }
        if (available <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Try to get an area that will fit in the limits described by mps, mpi and
     * padding in GetAreaContext. If everything cannot be laid out without
     * overflow, return as much as can be. If nothing can be laid out without
     * overflowing, return null.
     * 
     * @param context
     *            Context to layout within.
     */
    public FOBlock getAreaImpl(GetAreaContext context) {
        // Gives up before cloning anything if header and footer alone use up the space, so no
        // split state is changed.
        if (noRoomConsideringHeaderAndFooter(context)) {
            return null;
        }
        // For example, mps 50000, padding 2000, header 6000 and footer 4000 leave 38000
        // millipoints for bodies. If the footer is omitted on break, 42000 are left.
        int available = context.mps - context.padding;
        if (_header != null) {
            available -= _header.area_blockProgressionDimension;
        }
        // Do not deduct on break - as only footer on last body
        // repeated
        if ((_footer != null) && !omitFooterOnBreak()) {
            available -= _footer.area_blockProgressionDimension;
        }
        // XSL2 - figure out whether we need to do anything with table
        // markers
        boolean anyRetrieveTableMarkers = false;
        // If the header or footer contains table markers, the head produced below has its header
        // and footer prepared again before being returned.
        if ((_header != null) && _header.hasAnyTableMarkers()) {
            anyRetrieveTableMarkers = true;
        } else if ((_footer != null) && _footer.hasAnyTableMarkers()) {
            anyRetrieveTableMarkers = true;
        }
        // Create a copy of ourself with children removed, then copy rows
        // tentatively into it to see which fit (so we can repeat
        // column width specs etc).
        _copyRowsOnClone = false;
        FOTable head = (FOTable) clone();
        _copyRowsOnClone = true;
        head._copyRowsOnClone = true;
        // Checkpoint split status so it can be reset if nothing fits.
        pushSplitStatus();
        // Since we are a split result, get the reference to the original block
        // set up.
        head.initialiseHead(this);
        head.setOriginalBlock(this);
        if (_children.size() > 0) {
            FOTableBody first = null; // needed later
            // Moves whole bodies into the head while each one fits. With 38000 available and
            // bodies of 20000, 15000 and 10000, the first two move (38000 to 18000 to 3000), and
            // the third stops the loop because 10000 is more than 3000.
            while (_children.size() > 0) {
                first = (FOTableBody) _children.first();
                // A body also stops the loop if it contains page breaks. It is told it is at the
                // top of the page only while the context is at the top and the head is still
                // empty.
                if ((first.area_blockProgressionDimension > available)
                        || first
                                .containsChildrenWithPageBreaks(context.atTopOfPage
                                        && (head._children.size() == 0))) {
                    break;
                }
                head.addBody(((FOTableBody) _children.RemoveFirst()));
                available -= first.area_blockProgressionDimension;
            }
            // first is the body that stopped the loop. It is still in _children, and it is asked
            // for the part of itself that fits in what is left, 3000 millipoints in the example
            // above.
            if ((first != null) && (_children.size() > 0)) {
                GetAreaContext childContext = new GetAreaContext(context);
                childContext.mps = available;
                FOTableBody rowsWhichFit = (FOTableBody) first
                        .getArea(childContext);
                if (rowsWhichFit != null) {
                    // The fitted part of the body goes to the head. What the body's getArea leaves
                    // behind stays as the first body of this table.
                    head.addBody(rowsWhichFit);
                    available -= rowsWhichFit.getBlockProgressionDimension();
                }
            }
        }
        if (_header != null) {
            // This branch sets or clears the header on this table, the remainder. The head keeps
            // the header clone it got from clone().
            if (omitHeaderOnBreak()) {
                setHeader(null);
            } else {
                setHeader(_header);
            }
        }
        if (_footer != null) {
            // Uses the same property as the deduction above. When the footer is omitted on break,
            // the head gets no footer; otherwise it gets this table's footer, and setFooter makes
            // the head its parent.
            if (omitFooterOnBreak()) {
                head.setFooter(null);
            } else {
                head.setFooter(_footer);
            }
        }
        // If nothing moved into the head, the checkpointed split status is restored and null tells
        // the caller that no part of the table fits.
        if (head.getBodies().size() == 0) {
            popSplitStatus();
            return null;
        }
        if (anyRetrieveTableMarkers) {
            head.beforePositioningChildBlocks(context.rc);
        }
        return head;
    }

    /**
     * Set header and attach it to this table as a contained block.
     * 
     * @param header
     *            Header to set.
     */
    public void setHeader(FOTableHeader header) {
        this._header = header;
        if (header != null) {
            header.setParent(this);
            header.setIsContainedInBlock(true);
        }
    }

    /**
     * Set footer and attach it to this table as a contained block.
     * 
     * @param footer
     *            Footer to set.
     */
    public void setFooter(FOTableFooter footer) {
        this._footer = footer;
        if (footer != null) {
            footer.setParent(this);
            footer.setIsContainedInBlock(true);
        }
    }

    public void dumpPosition() {
        // Writes the table's position as an opening tag, then its columns, header, bodies and
        // footer indented inside it.
        Trace.WriteLine("<" + this.getClass().getName() + " id='"
                + this.getObjectNumber() + "/"
                + this.getObjectNumberOfParent() + "'" + " x='" + this.area_x
                + "'" + " y='" + this.area_y + "'" + " height='"
                + this.area_blockProgressionDimension + "'" + ">");
        Trace.Indent();
        Iterator columnitr = _columns.iterator();
        while (columnitr.hasNext()) {
            FOTableColumn column = (FOTableColumn) columnitr.next();
            column.dumpPosition();
        }
        if (_header != null) {
            _header.dumpPosition();
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            body.dumpPosition();
        }
        if (_footer != null) {
            _footer.dumpPosition();
        }
        Trace.Unindent();
        Trace.WriteLine("</" + this.getClass().getName() + ">");
    }

    public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage) {
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            // Only the first body can be told it is at the top of the page. The flag is cleared
            // after each body is checked, because any later body follows content.
            if (body.containsChildrenWithPageBreaks(currentlyAtTopOfPage)) {
                return true;
            }
            // Cleared after checking each body, so every later body is treated as coming after
            // content.
            currentlyAtTopOfPage = false;
        }
        return false;
    }

    public void processBeforeCalculatingIndents(RenderingContext rc) {
        // Border collapsing must happen before indents are calculated, because it may change the
        // border widths the indents depend on.
        collapseBorders(rc);
    }

    private void assignColumnNumbers() {
        if (_columns == null) {
            return;
        }
        // Columns without an explicit number take the number after the previous column. For
        // example, columns with no number, an explicit 5, and no number get 1, 5 and 6, stored
        // zero-based as 0, 4 and 5.
        int defaultColNo = 0;
        Iterator colitr = _columns.iterator();
        while (colitr.hasNext()) {
            FOTableColumn col = (FOTableColumn) colitr.next();
            int actualColumnNumber = defaultColNo;
            if (col.attributeExists((short) 202)) {
                Property cw = col.get((short) 202);
                actualColumnNumber = cw.getInteger();
                // Numbers below 1 are reported and then treated as 1, so a later column without a
                // number follows on from 2.
                if (actualColumnNumber < 1) {
                    system.StringBuilder buff = new system.StringBuilder();
                    buff.append("fo:table-column").append(
                            " element has invalid ")
                            .append(Ids.names[202]).append(
                                    " attribute '").append(actualColumnNumber)
                            .append("'");
                    Logger.getLogger().warning(buff.toString());
                    actualColumnNumber = 1;
                }
            } else {
                // Only the first column can reach this branch with a value below 1, because
                // defaultColNo starts at 0. That column is given number 1.
                if (actualColumnNumber < 1) {
                    actualColumnNumber = 1;
                }
            }
            int zeroBased = actualColumnNumber - 1;
            col.setCorrectColumnNumberZeroBased(zeroBased);
            defaultColNo = actualColumnNumber + 1;
        }
    }

    public void collapseBorders(RenderingContext rc) {
        if (_columns != null) {
            // Column numbers are assigned first, so the border resolver sees the correct
            // zero-based positions.
            assignColumnNumbers();
        }
        BorderResolver resolver = null;
        // Border resolution can be turned off globally. In that case the columns are still
        // numbered, but no resolver runs.
        if (!UA2.DisableBorderResolution) {
            // The table's border separation setting decides which resolver the rendering context
            // supplies. A null resolver means no resolution is done.
            if (SeparationHelper.isCollapse(this)) {
                resolver = rc.getCollapsedBorderResolver();
            } else {
                resolver = rc.getSeparateBorderResolver();
            }
            if (resolver != null) {
                resolver.init(rc, this);
                resolver.resolve();
            }
        }
    }

    public FOTableColumn getColumn(int n) {
        // Returns null for any index out of range, including negative ones, instead of throwing.
        if (n >= 0 && n < _columns.size()) {
            return (FOTableColumn) _columns.get(n);
        }
        return null;
    }

    public GenericList getColumns() {
        return _columns;
    }

    /**
     * The widest row found in the header, any body or the footer, measured by each part's own
     * count. It is 0 when there are none.
     */
    public int getActualMaxColumnCount() {
        int max = 0;
        if (_header != null) {
            max = Math.max(max, _header.getActualMaxColumnCount(_r));
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            max = Math.max(max, body.getActualMaxColumnCount(_r));
        }
        if (_footer != null) {
            max = Math.max(max, _footer.getActualMaxColumnCount(_r));
        }
        return max;
    }

    public int getHighestColumnNumber() {
        int max = 0;
        // With declared columns, the result is at least the number of columns and at least any
        // explicit column number. For example, two columns where one is numbered 7 give 7.
        if ((_columns != null) && (_columns.size() > 0)) {
            max = _columns.size();
            Iterator colitr = _columns.iterator();
            while (colitr.hasNext()) {
                FOTableColumn col = (FOTableColumn) colitr.next();
                if (col.hasProperty((short) 202)) {
                    int colno = col.get((short) 202).getInteger();
                    max = Math.max(max, colno);
                }
            }
        } else {
            // With no declared columns, the cell counts of the header, bodies and footer are used
            // instead.
            max = getActualMaxColumnCount();
        }
        // Only the first body is also checked. Later bodies do not affect the result here.
        if (_children.size() > 0) {
            FOTableBody body = (FOTableBody) _children.first();
            max = Math.max(max, body.getHighestColumnNumber());
        }
        return max;
    }

    public void calculateTraitsRecursively(RenderingContext rc,
            int orientationOfParent) {
        // The table's own rotation is applied first, and the resulting orientation is passed down
        // to the columns, header, bodies and footer.
        orientationOfParent = this.calculateRotation(orientationOfParent);
        super.calcTraits(orientationOfParent);
        if (_columns != null) {
            Iterator columnitr = _columns.iterator();
            while (columnitr.hasNext()) {
                FOTableColumn column = (FOTableColumn) columnitr.next();
                column.calcTraits(orientationOfParent);
            }
        }
        if (_header != null) {
            _header.calculateTraitsRecursively(rc, orientationOfParent);
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            body.calculateTraitsRecursively(rc, orientationOfParent);
        }
        if (_footer != null) {
            _footer.calculateTraitsRecursively(rc, orientationOfParent);
        }
        // Borders are collapsed after all children have their traits. This is skipped while
        // _resolving is set through setResolving.
        if (!_resolving) {
            collapseBorders(rc);
        }
    }

    /**
     * Set whether inside border resolution.
     * 
     * @param resolv
     */
    public void setResolving(boolean resolv) {
        _resolving = resolv;
    }

    public boolean isEmpty() {
        // True both when there is no body list and when it is empty. The header and footer are not
        // counted.
        return ((_children == null) || (_children.size() == 0));
    }

    public boolean haveWarnedAboutColumnWidths() {
        return _haveWarnedAboutColumnWidths;
    }

    public void setHaveWarnedAboutColumnWidths(boolean b) {
        _haveWarnedAboutColumnWidths = b;
    }

    public void beforePositioningChildBlocks(RenderingContext pc) {
        // Prepares header and footer before they are positioned. getAreaImpl calls this on a split
        // head when either one holds table markers.
        if (_header != null) {
            _header.beforePositioningChildBlocks(pc);
        }
        if (_footer != null) {
            _footer.beforePositioningChildBlocks(pc);
        }
    }

    public void positionChildBlocks(PositioningContext pc,
            ObjectWithAttributes controllingReferenceArea,
            int blockProgressionDimensionLimit, boolean discardOverflow,
            Spacing spacing) {
        // Widths depend on the content inline dimension of the first layout, and are worked out
        // only on the first call.
        if (!_columnWidthsCalculated) {
            _columnWidthsCalculated = true;
            calcColumnWidths(area_content_inlineProgressionDimension);
        }
        // Columns wider than the table widen it. For example, a 400000 area with columns totalling
        // 450000 and 2000 of inline borders and padding becomes 452000.
        if (_totalColumnWidths > area_inlineProgressionDimension) {
            area_inlineProgressionDimension = _totalColumnWidths
                    + amountOfBordersAndPaddingInline();
        }

        int cumulativeBlockProgressionDimension = 0;
        // The table itself is the reference area for its header, bodies and footer. The argument
        // passed in is ignored.
        controllingReferenceArea = this;
        // Parent links are set again before layout, because a split may have handed the header or
        // footer to this table from another piece.
        if (_header != null) {
            _header.setParent(this);
        }
        if (_footer != null) {
            _footer.setParent(this);
        }
        if (_header != null) {
            _header.beforePositioningChildBlocks(pc.rc);
            // Each part is placed at the block offset reached so far. For example, a 6000 header
            // puts the first body at offset 6000, and a 20000 body puts the next one at 26000.
            SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    traits_orientation, controllingReferenceArea, this,
                    _header, cumulativeBlockProgressionDimension, 1);
            Spacing childSpacing = spacing.spawnChild(_header);
            _header.positionChildBlocks(pc, controllingReferenceArea,
                    _header.blockProgressionDimensionLimit(), _header
                            .discardOverflow(pc.rc), childSpacing);
            cumulativeBlockProgressionDimension += _header.area_blockProgressionDimension;
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    traits_orientation, controllingReferenceArea, this, body,
                    cumulativeBlockProgressionDimension, 1);
            Spacing childSpacing = spacing.spawnChild(body);
            body.positionChildBlocks(pc, controllingReferenceArea, body
                    .blockProgressionDimensionLimit(), body
                    .discardOverflow(pc.rc), childSpacing);
            // Space after the body's last child is absorbed into the table's spacing, so it is not
            // counted twice between parts.
            spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, body);
            cumulativeBlockProgressionDimension += body.area_blockProgressionDimension;
        }
        if (_footer != null) {
            _footer.beforePositioningChildBlocks(pc.rc);
            SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    traits_orientation, controllingReferenceArea, this, _footer,
                    cumulativeBlockProgressionDimension, 1);
            Spacing childSpacing = spacing.spawnChild(_footer);
            _footer.positionChildBlocks(pc, controllingReferenceArea, _footer
                    .blockProgressionDimensionLimit(), _footer
                    .discardOverflow(pc.rc), childSpacing);
            spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, _footer);
            cumulativeBlockProgressionDimension += _footer.area_blockProgressionDimension;
        }
        // Row widths are set from the actual cell widths only after everything is positioned. The
        // table's block dimension is then worked out again from the laid-out parts.
        resetRowWidths();
        recalcOwnBPD(pc.rc);
    }

    public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
        // Relative positioning is applied to the table before its parts expand and align
        // themselves.
        super.applyAnyRelativePositioning();
        if (_header != null) {
            _header.performPostLayoutExpansionAndAlignment(rc);
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            body.performPostLayoutExpansionAndAlignment(rc);
        }
        if (_footer != null) {
            _footer.performPostLayoutExpansionAndAlignment(rc);
        }
    }

    public void offsetChildren(int x, int y) {
        if (_header != null) {
            // Each part and its descendants are moved by the same amount, so the whole table keeps
            // its shape.
            _header.offsetObject(x, y);
            _header.offsetChildren(x, y);
        }
        if (_footer != null) {
            _footer.offsetObject(x, y);
            _footer.offsetChildren(x, y);
        }
        Iterator childitr = _children.iterator();
        while (childitr.hasNext()) {
            ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
            child.offsetObject(x, y);
            child.offsetChildren(x, y);
        }
    }

    public int getEstimatedDepth() {
        // The estimate is the sum of the header, body and footer estimates. It is stored in
        // area_estimate as well as returned.
        area_estimate = 0;
        if (_header != null) {
            area_estimate += _header.getEstimatedDepth();
        }
        Iterator childitr = _children.iterator();
        while (childitr.hasNext()) {
            FOTableBody child = (FOTableBody) childitr.next();
            area_estimate += child.getEstimatedDepth();
        }
        if (_footer != null) {
            area_estimate += _footer.getEstimatedDepth();
        }
        return area_estimate;
    }

    /**
     * New area widths based on actual column widths, not original column width.
     */
    private void resetRowWidths() {
        if (_header != null) {
            // Uses the widths of the cells as actually laid out, replacing the widths taken from
            // the column specifications.
            _header.setRowWidthToWidthOfCells();
        }
        Iterator childitr = _children.iterator();
        while (childitr.hasNext()) {
            FOTableBody child = (FOTableBody) childitr.next();
            child.setRowWidthToWidthOfCells();
        }
        if (_footer != null) {
            _footer.setRowWidthToWidthOfCells();
        }
    }

    public int getTotalColumnWidths() {
        return _totalColumnWidths;
    }

    public String getBlockDescriptionForErrorMessages() {
        return "table";
    }

    public FOBlock getFirstChild() {
        // If there is a header, its first child is returned even when there are bodies.
        if (_header != null) {
            return _header.getFirstChild();
        }
        if (_children.size() > 0) {
            FOTableBody first = (FOTableBody) _children.first();
            return first.getFirstChild();
        }
        return null;
    }

    /**
     * Last child of the last body.
     * 
     * @return Located child, or null if there are no bodies.
     */
    public FOBlock getLastChild() {
        // Only bodies are looked at, so the footer's content is never returned.
        if (_children.size() > 0) {
            FOTableBody last = (FOTableBody) _children.last();
            return last.getLastChild();
        }
        return null;
    }

    /**
     * Tear off the last children of the last body into a new tail table.
     * 
     * @return The tail table, or null if there are no bodies.
     */
    public FOBlock tearOffLastChildren() {
        if (_children.size() > 0) {
            // Row copying is turned off so the tail starts with no bodies. It then gets only the
            // rows torn off this table's last body.
            _copyRowsOnClone = false;
            FOTable tail = (FOTable) clone();
            _copyRowsOnClone = true; // Reset
            tail._copyRowsOnClone = true;
            tail.initialiseTail(this);
            // The tail shares this table's parent, so it can sit next to this table in the same
            // container.
            tail.setParent(getParent());
            FOTableBody last = (FOTableBody) _children.last();
            tail.addBody(((FOTableBody) last.tearOffLastChildren()));
            return tail;
        }
        return null;
    }

    /**
     * Whether every row in every body keeps with next within page.
     * 
     * @return True if all rows keep with next, else false.
     */
    public boolean allChildrenHaveKeepWithNext() {
        // Checks every row of every body. It is true for a table with no rows, and stops at the
        // first row that does not keep with the next within the page.
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            for (FORowCollectionNode node = body.getRows().start(); node != null; node = node.next) {
                FOTableRow row = node.ptr;
                if (!row.keepWithNextWithinPage()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean onlyOneChild() {
        int rows = 0;
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            // Stops as soon as the running row count goes above 1. The result is true for tables
            // with zero rows or one row.
            rows += body.getRowCount();
            if (rows > 1) {
                return false;
            }
        }
        if (rows > 1) {
            return false;
        }
        return true;
    }

    protected List getChildrenForSplitting() {
        return _children;
    }

    protected int sizeOfHeader() {
        if (_header != null) {
            return _header.area_blockProgressionDimension;
        }
        return 0;
    }

    protected int sizeOfTrailer() {
        if (_footer != null) {
            return _footer.area_blockProgressionDimension;
        }
        return 0;
    }

    protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit() {
        // Splitting the table needs its first body to split. The result is null when there are no
        // bodies.
        if (_children.size() == 0) {
            return null;
        }
        GenericList list = new GenericList();
        list.add(_children.first());
        return list;
    }

    /**
     * After a split, certain things need moving (or actually need REinstating
     * (recreating) and relayout. Footers are a prime example.
     */
    public void moveContentWhichNeedsMovingAfterSplit(PositioningContext pc,
            ObjectWithAttributes controllingReferenceArea) {
        // Only the footer needs moving. Without a footer, or without bodies, nothing happens.
        if (_footer == null) {
            return;
        }
        if (_children.size() > 0) {
            FOTableBody last = (FOTableBody) _children.last();
            // In horizontal orientation the bottom of a body is its y minus its block dimension.
            // For example, a body at y 700000 with height 100000 ends at 600000, and a footer at
            // 650000 is moved by -50000 onto that edge.
            if (OrientationHelper.isHorizontal(this)) {
                int bottomOfLastBody = last.area_y
                        - last.area_blockProgressionDimension;
                int offsetAmount = bottomOfLastBody - _footer.area_y;
                _footer.offsetObject(0, offsetAmount);
                _footer.offsetChildren(0, offsetAmount);
                // The footer is laid out again in place, with fresh spacing, after it has been
                // moved.
                _footer.positionChildBlocks(pc, controllingReferenceArea,
                        _footer.blockProgressionDimensionLimit(), _footer
                                .discardOverflow(pc.rc), new Spacing());
            }
        }
    }

    public void expandLastRowToMeetTableHeight(RenderingContext rc,
            int expansion) {
        if ((_children != null) && (_children.size() > 0)) {
            FOTableBody last = (FOTableBody) _children.last();
            last.expandLastRowToMeetTableHeight(rc, expansion);
        }
    }

    /**
     * Recalculate own BPD from borders, padding, header, bodies and footer.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
        if (SeparationHelper.isSeparate(this)) {
            // The total starts from the block borders and padding, and the header, bodies and
            // footer are added to it. For example, 3000 plus 6000 plus 20000 plus 15000 plus 4000
            // gives 48000, before any specified dimension is applied.
            area_blockProgressionDimension = amountOfBlockPDBordersAndPadding();
        } else {
            area_blockProgressionDimension = amountOfBlockPDBordersAndPadding();
        }
        if (_header != null) {
            area_blockProgressionDimension += _header.area_blockProgressionDimension;
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            area_blockProgressionDimension += body.area_blockProgressionDimension;
        }
        if (_footer != null) {
            area_blockProgressionDimension += _footer.area_blockProgressionDimension;
        }
        setBlockProgressionDimensionIfSpecified(rc);
    }

    public void dumpBorders() {
        if (_header != null) {
            _header.dumpBorders();
        }
        Iterator bodyitr = _children.iterator();
        while (bodyitr.hasNext()) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            body.dumpBorders();
        }
        if (_footer != null) {
            _footer.dumpBorders();
        }
    }

    protected void performPostSplitPatching(RenderingContext rc) {
        // Attempt is made to distribute available space between table
        // rows which have not been constrained. This will have
        // distorted the layout slightly as footer will have been
        // pushed down. Put it back.
        collapseBorders(rc);
        // Borders are resolved again, and the last body's height is recalculated, before the
        // footer is placed back on its end.
        if ((_footer != null) && (_children != null)
                && (_children.size() > 0)) {
            FOTableBody last = (FOTableBody) _children.last();
            last.recalcOwnBPD(rc);
            if (OrientationHelper.isHorizontal(last)) {
                // The footer is moved so that its y equals the end of the last body. For example,
                // footer y 580000 and end 600000 give a diff of -20000, so the footer is moved up
                // by 20000.
                int endOfLast = last.area_y - last.area_blockProgressionDimension;
                int diff = _footer.area_y - endOfLast;
                if (diff != 0) {
                    _footer.offsetObject(0, -diff);
                    _footer.offsetChildren(0, -diff);
                }
            }
        }
    }

    private boolean omitHeaderOnBreak() {
        // The property is read only once. After that the cached tri-state answers.
        if (_omitHeaderOnBreak == 0) {
            if (get((short) 212).getBool()) {
                _omitHeaderOnBreak = 1;
            } else {
                _omitHeaderOnBreak = -1;
            }
        }
        return _omitHeaderOnBreak == 1;
    }

    private boolean omitFooterOnBreak() {
        if (_omitFooterOnBreak == 0) {
            if (get((short) 211).getBool()) {
                _omitFooterOnBreak = 1;
            } else {
                _omitFooterOnBreak = -1;
            }
        }
        return _omitFooterOnBreak == 1;
    }

    /**
     * XSL2: Is table inside static content?
     * 
     * @param context
     *            XML context to process in.
     * @return True if inside static content, else false.
     */
    public boolean isInsideStaticContent(XMLContext context) {
        // The answer is cached on the first call. The static content lookup on the XML loader's
        // stack runs only then, and any later context is ignored.
        if (_isInsideStaticContent == 0) {
            FOStaticContent scElement = (FOStaticContent) context.saxloaderimpl
                    .getGoingBackUpStack(TypeHelper.typeof(staticContentClass == null ? (staticContentClass = classForName("xslfo.formattingobjects.FOStaticContent"))
                            : staticContentClass));
            if (scElement == null) {
                _isInsideStaticContent = -1;
            } else {
                _isInsideStaticContent = 1;
            }
        }
        return _isInsideStaticContent == 1;
    }

    public int getRowCountInFirstBody() {
        // Returns 0 when there are no bodies.
        if ((_children != null) && (_children.size() > 0)) {
            FOTableBody first = (FOTableBody) _children.first();
            return first.getRowCount();
        }
        return 0;
    }

    public int getRowCountInAllBodies() {
        int count = 0;
        if ((_children != null) && (_children.size() > 0)) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                count += body.getRowCount();
            }
        }
        return count;
    }

    /**
     * XSL2: Get last row in last body.
     * 
     * @return Located row, or null if none.
     */
    public FOTableRow getLastRowInFirstBody() {
        if ((_children != null) && (_children.size() > 0)) {
            // This takes the last body, not the first, and returns its last row.
            FOTableBody body = (FOTableBody) _children.last();
            if (body != null) {
                return body.getLastRow();
            }
        }
        return null;
    }

    public void getNestedFootnotes(GenericList here) {
        // Footnotes are collected in the order header, footer, then bodies, and added to the
        // caller's list.
        if (_header != null) {
            _header.getNestedFootnotes(here);
        }
        if (_footer != null) {
            _footer.getNestedFootnotes(here);
        }
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                body.getNestedFootnotes(here);
            }
        }
    }

    public void getNestedFootnoteAnchorIds(GenericList here) {
        // Anchor ids are added in the same order as the footnotes: header, footer, then bodies.
        if (_header != null) {
            _header.getNestedFootnoteAnchorIds(here);
        }
        if (_footer != null) {
            _footer.getNestedFootnoteAnchorIds(here);
        }
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                body.getNestedFootnoteAnchorIds(here);
            }
        }
    }

    public IPDFWriter getWriter() {
        return new PDFFOTableWriter();
    }

    public int getImpliedIPDOfChildren() {
        // The widest implied inline dimension among the header, footer and bodies, or 0 if there
        // are none.
        int width = 0;
        if (_header != null) {
            width = Math.max(width, _header.getImpliedIPD());
        }
        if (_footer != null) {
            width = Math.max(width, _footer.getImpliedIPD());
        }
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                width = Math.max(width, body.getImpliedIPD());
            }
        }
        return width;
    }

    public boolean prependImpl(ObjectWithAttributes other) {
        // The other table's bodies end up before this table's bodies. The method always returns
        // true, and takes everything that is left in the other table.
        FOTable othercomp = (FOTable) other;
        if ((othercomp._children == null) || (othercomp._children.size() == 0)) {
            // Nothing to prepend
            return true;
        }
        if ((_children == null) || (_children.size() == 0)) {
            // No object to join against, just steal all the children
            while (othercomp._children.size() != 0) {
                ACompositeChild child = (ACompositeChild) othercomp._children
                        .RemoveLast();
                child.setParent(this);
                _children.push_front(child);
            }
            return true;
        }
        // Hunt for last and first children
        ObjectWithAttributes lastOnOther = (ObjectWithAttributes) othercomp._children
                .last();
        ObjectWithAttributes firstOnThis = (ObjectWithAttributes) _children
                .first();
        // Looks for a body in the other table that comes from the same original block as this
        // table's first body. The search starts from the other table's end.
        if (!lastOnOther.isSameOriginalBlockOrLineset(firstOnThis)) {
            // Scan the other table's bodies from the end for one to join with
            GenericList copy = othercomp._children.reversed();
            Iterator canditr = copy.iterator();
            while (canditr.hasNext()) {
                ObjectWithAttributes cand = (ObjectWithAttributes) canditr
                        .next();
                if (cand.isSameOriginalBlockOrLineset(firstOnThis)) {
                    lastOnOther = cand; // That's the end to prepend
                    break;
                }
            }
        }
        // If the matching body merges into this table's first body, it is removed so that it is
        // not moved in a second time.
        if (lastOnOther.isSameOriginalBlockOrLineset(firstOnThis)
                && firstOnThis.prepend(lastOnOther)) {
            othercomp._children.remove(lastOnOther);
        }
        // Steal all other children
        while (othercomp._children.size() != 0) {
            ACompositeChild child = (ACompositeChild) othercomp._children
                    .RemoveLast();
            child.setParent(this);
            _children.push_front(child);
        }
        return true;
    }

    public void accept(IVisitor visitor) {
        // Visit this table before its footer, header and bodies.
        visitor.visit(this);
        if (_footer != null) {
            _footer.accept(visitor);
        }
        if (_header != null) {
            _header.accept(visitor);
        }
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                body.accept(visitor);
            }
        }
    }

    public void updateNumberRowsWrittenOnPreviousPages() {
        // No action for a table.
    }

    /**
     * Gets markers from prior pages from shared splitting state.
     * 
     * @return Prior markers, or null if none.
     */
    public GenericList getMarkersOnPriorPages() {
        // Reads the list that all split pieces share. It stays null until finalCommit runs on a
        // table that has a body list.
        return _sharedState.markersOnPriorPages;
    }

    public void finalCommit() {
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                // Collect row markers into the shared list of markers on
                // prior pages.
                if (_sharedState.markersOnPriorPages == null) {
                    _sharedState.markersOnPriorPages = new GenericList();
                }
                MarkerCollectorVisitorRowOnly vis = new MarkerCollectorVisitorRowOnly(
                        _sharedState.markersOnPriorPages);
                // A marker collector that looks at rows only walks each body and adds to the
                // shared list.
                body.accept(vis);
            }
        }
    }

    public void dumpRowIds() {
        if (_children != null) {
            Iterator bodyitr = _children.iterator();
            while (bodyitr.hasNext()) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                body.dumpRowIds();
            }
        }
    }

    static Class classForName(String className) {
        try {
            // Missing classes are rethrown as NoClassDefFoundError, so the static-content lookup
            // does not need a checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException nFE) {
            throw new NoClassDefFoundError(nFE.getMessage());
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable be thrown without being declared. The return
        // type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
