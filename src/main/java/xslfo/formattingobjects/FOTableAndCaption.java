package xslfo.formattingobjects;

import java.util.List;

import system.Trace;

import xslfo.HorizontalAlignment;
import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOTableAndCaptionWriter;
import xslfo.interfaces.ABlockWithSubordinateObjects;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.KWNResult;

/**
 * implementation of an fo:table-and-caption object, which groups a table with
 * its optional caption. The caption is placed before or after the table
 * according to the caption-side property.
 */
public class FOTableAndCaption extends FOBlock implements ABlockWithSubordinateObjects, Cloneable,
        IPDFWritable {
    private FOTableCaption _caption;
    private FOTable _table;

    public FOTableAndCaption(RenderingContext rc) {
        super(rc);
    }

    /**
     * clones this object along with its caption and table.
     *
     * @return a clone of this object.
     */
    public Object clone() {
        FOTableAndCaption clone = (FOTableAndCaption) super.clone();
        if (_caption != null) {
            // The caption and table are cloned too, so the copy and this object never share child
            // blocks.
            clone._caption = (FOTableCaption) _caption.clone();
        }
        if (_table != null) {
            clone._table = (FOTable) _table.clone();
        }
        return clone;
    }

    /**
     * Retrieve the caption object.
     *
     * @return   the table caption
     */
    public FOTableCaption getCaption() {
        return _caption;
    }

    /**
     * Retrieve the table object.
     *
     * @return   the table object to display
     */
    public FOTable getTable() {
        return _table;
    }

    /**
     * Sets the caption for this object.
     *
     * @param caption   the FOTableCaption object to set.
     */
    public void setCaption(FOTableCaption caption) {
        _caption = caption;
        if (_caption != null) {
            // Reparents the caption so that its parent lookups resolve to this object.
            _caption.setParent(this);
        }
    }

    /**
     * Sets the table object.
     *
     * @param table   the FOTable object to set.
     */
    public void setTable(FOTable table) {
        _table = table;
        if (_table != null) {
            _table.setParent(this);
        }
    }

    private boolean captionIsFirst() {
        // Any caption side other than "after" or "bottom", null included, puts the caption before
        // the table.
        boolean captionFirst = true;

        // caption side determines order of areas for caption and table.
        String captionSide = get((short) 201).getString(this);

        if ("after".equals(captionSide) || "bottom".equals(captionSide)) {
            captionFirst = false;
        }
        return captionFirst;
    }

    public FOBlock getAreaImpl(GetAreaContext context) {
        // The head is built before the null-table check. It is simply discarded when there is no
        // table.
        FOTableAndCaption head = new FOTableAndCaption(_r);
        head.initialiseHead(this);

        if (_table == null) {
            // we cannot create a head without a table
            return null;
        }
        // For example, mps 1000 and padding 50 leave 950 for the caption and table together.
        int available = context.mps - context.padding;

        boolean captionFirst = captionIsFirst();

        // This applies only when the whole table fits. It refuses the split if the trailing
        // caption cannot follow on this page. With available 950, a table of 800 and a caption of
        // 200: 950-800=150 < 200, so the result is null.
        if (!captionFirst && _caption != null && _table.area_blockProgressionDimension <= available) {
            int remainingForCaption = available - _table.area_blockProgressionDimension;
            if (remainingForCaption < _caption.area_blockProgressionDimension) {
                return null;
            }
        }

        if (captionFirst && _caption != null) {
            // A leading caption takes its depth off the table's space. With 950 available and a
            // caption of 200, the table is asked to fit in 750.
            available -= _caption.area_blockProgressionDimension;
        }
        // A caption deeper than the available space means no head can be made at all.
        if (available < 0) {
            return null;
        }
        // We know we are not at the top of the page, since we are a child.
        GetAreaContext childContext = new GetAreaContext(context);
        childContext.atTopOfPage = false;
        childContext.mps = available;
        FOTable headOfTable = (FOTable) _table.getArea(childContext);

        if (headOfTable == null) {
            return null;
        }

        if (captionFirst) {
            // The caption moves to the head and is cleared here, so the remainder of the table is
            // left without the caption.
            head.setCaption(_caption);
            _caption = null;
        } else {
            // A trailing caption stays with this object and so goes with whatever part is laid out
            // last.
            head.setCaption(null);
        }

        head.setTable(headOfTable);

        return head;
    }

    public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage) {
        if (_caption != null && _caption.containsChildrenWithPageBreaks(currentlyAtTopOfPage)) {
            return true;
        }
        // The table is always asked as though it is not at the top of the page, whichever side the
        // caption is on.
        if (_table != null && _table.containsChildrenWithPageBreaks(false)) {
            return true;
        }
        return false;
    }

    public int getEstimatedDepth() {
        // The estimate is reset first so that repeated calls do not accumulate.
        area_estimate = 0;
        if (_caption != null) {
            area_estimate += _caption.getEstimatedDepth();
        }
        if (_table != null) {
            area_estimate += _table.getEstimatedDepth();
        }
        return area_estimate;
    }

    public String getBlockDescriptionForErrorMessages() {
        return "table-and-caption";
    }

    /**
     * @return always true.
     */
    public boolean onlyOneChild() {
        // The caption and table are handled as one unit, never as separate children for splitting.
        return true;
    }

    protected List getChildrenForSplitting() {
        return null;
    }

    /**
     * @return		null
     */
    protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit() {
        return null;
    }

    /**
     * recalculates the area of this table and caption as well as its internal table.
     * @param rc the RenderingContext containg this FO instance.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
        // start with border and padding.
        if (heightIsBPD()) {
            // The depth is rebuilt from scratch: borders and padding, then each child's depth plus
            // its resolved space before and after. For example, 10 + (4+120+6) + (8+300+0) = 448.
            area_blockProgressionDimension = amountOfBlockPDBordersAndPadding();

            if (_caption != null) {
                area_blockProgressionDimension += _caption.area_resolvedSpaceBefore;
                area_blockProgressionDimension += _caption.area_resolvedSpaceAfter;
                area_blockProgressionDimension += _caption.area_blockProgressionDimension;
            }

            if (_table != null) {
                area_blockProgressionDimension += _table.area_resolvedSpaceBefore;
                area_blockProgressionDimension += _table.area_resolvedSpaceAfter;
                area_blockProgressionDimension += _table.area_blockProgressionDimension;
            }

            // An explicitly specified size can still override the sum calculated above.
            setDownPageDimensionIfSpecified(rc);
        } else {
            // For the other orientation, only the inline dimension is set here; the block depth is
            // left as it is.
            setInlineProgressionDimensionIfSpecified(rc);
        }
    }

    /**
     * uses this object's own keep-with-next if it keeps with column or page,
     * otherwise the keep-with-next of the table.
     *
     * @return        the keep-with-next result
     */
    public KWNResult getKeepWithNext() {
        KWNResult result = super.getKeepWithNext();

        // The object's own keep overrides the table's only at column or page strength. A weaker
        // keep is replaced by the table's.
        if (result.column || result.page) {
            return result;
        }

        if (_table != null) {
            result = _table.getKeepWithNext();
            // This flag marks that the keep came from the table rather than from this object.
            result.keepIsOnChild = true;
        }
        // With no table, the object's own weaker keep is returned unchanged.
        return result;
    }

    /**
     * delegates to the table.
     * @return true if the table's children all have a keep-with-next
     */
    public boolean allChildrenHaveKeepWithNext() {
        if (_table != null) {
            return _table.allChildrenHaveKeepWithNext();
        }
        // With no table there are no children to keep, so the answer is false even if a caption
        // exists.
        return false;
    }

    /**
     * We determine if we are 'empty' by looking to see if our table object
     * exists or not.
     *
     * @return true is there is no table object.
     */
    public boolean isEmpty() {
        // A caption without a table counts as empty.
        return _table == null;
    }

    /**
     * recursively calculate traits for each descendant.
     *
     * @param rc the rendering context associated with this FO.
     * @param orientationOfParent the rotation of an ancestor reference area.
     */
    public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent) {
        if (this instanceof AReferenceArea) {
            // Any rotation applied here is passed on to both the caption and the table.
            orientationOfParent = calculateRotation(orientationOfParent);
        }

        super.calcTraits(orientationOfParent);
        if (_caption != null) {
            _caption.calculateTraitsRecursively(rc, orientationOfParent);
        }
        if (_table != null) {
            _table.calculateTraitsRecursively(rc, orientationOfParent);
        }
    }

    /**
     * offsets all the areas in this table and its caption object.
     *
     * @param x   offset the area by this amount in x.
     * @param y   offset the area by this amount in y.
     */
    public void offsetChildren(int x, int y) {
        if (_caption != null) {
            // Moves the child's own area and then all its descendants, so the whole child shifts
            // together.
            _caption.offsetObject(x, y);
            _caption.offsetChildren(x, y);
        }

        if (_table != null) {
            _table.offsetObject(x, y);
            _table.offsetChildren(x, y);
        }
    }

    public void positionChildBlocks(PositioningContext pc,
            ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit,
            boolean discardOverflow, Spacing spacing) {
        int cumulativeBlockProgressionDimension = 0;
        if (captionIsFirst()) {
            if (_caption != null) {
                positionTableOrCaption(pc, _caption, controllingReferenceArea,
                        blockProgressionDimensionLimit, discardOverflow, spacing,
                        cumulativeBlockProgressionDimension);

                // The second child starts below the first, including the first child's spaces. For
                // example, a caption of 120 with 10 before and 6 after puts the table at 136.
                cumulativeBlockProgressionDimension += _caption.area_blockProgressionDimension +
                        _caption.area_resolvedSpaceBefore +
                        _caption.area_resolvedSpaceAfter;
            }
            if (_table != null) {
                positionTableOrCaption(pc, _table, controllingReferenceArea,
                        blockProgressionDimensionLimit, discardOverflow, spacing,
                        cumulativeBlockProgressionDimension);
            }
        } else {
            if (_table != null) {
                positionTableOrCaption(pc, _table, controllingReferenceArea,
                        blockProgressionDimensionLimit, discardOverflow, spacing,
                        cumulativeBlockProgressionDimension);

                cumulativeBlockProgressionDimension += _table.area_blockProgressionDimension +
                        _table.area_resolvedSpaceBefore +
                        _table.area_resolvedSpaceAfter;
            }

            if (_caption != null) {
                positionTableOrCaption(pc, _caption, controllingReferenceArea,
                        blockProgressionDimensionLimit, discardOverflow, spacing,
                        cumulativeBlockProgressionDimension);
            }
        }
        // The children must be positioned first, because this object's depth is summed from their
        // final spaces and sizes.
        recalcOwnBPD(pc.rc);
    }

    /**
     * positions child tables or captions of this table and caption
     * object.
     *
     * @param pc   the positioning context that holds this object's current state.
     * @param tableOrCaption the child block to position.
     * @param controllingReferenceArea the reference area which is controlling the layout.
     * @param blockProgressionDimensionLimit the remaining block progression dimension available at the time of positioning. (Includes after spacing etc)
     * @param discardOverflow true if any overflow should be removed form the object.
     * @param spacing the spacing information.
     * @param cumulativeBlockProgressionDimension the BPD location at which to position the top left corner of the
     * child block.
     */
    private void positionTableOrCaption(PositioningContext pc, FOBlock tableOrCaption,
            ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow,
            Spacing spacing, int cumulativeBlockProgressionDimension) {
        if (tableOrCaption == null) {
            return;
        }

        // The child's space before must be resolved before the child is positioned, because the
        // positioning reads area_resolvedSpaceBefore.
        spacing.update(null, tableOrCaption);
        int combinedGap = spacing.resolvedSpace;
        tableOrCaption.area_resolvedSpaceBefore = combinedGap;

        SingleColumnRegionLayoutManager.positionChildBlock(pc,
                traits_orientation,
                controllingReferenceArea, this, tableOrCaption,
                cumulativeBlockProgressionDimension, 1);

        Spacing childSpacing = spacing.spawnChild(tableOrCaption);
        // Grandchildren are laid out with spacing spawned from this child, using the child's own
        // limit and overflow setting rather than the values passed in here.
        tableOrCaption.positionChildBlocks(pc, controllingReferenceArea,
                tableOrCaption.blockProgressionDimensionLimit(),
                tableOrCaption.discardOverflow(pc.rc), childSpacing);

        // Any space after that the child's last block carries is absorbed into this level's
        // spacing.
        spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, tableOrCaption);
    }

    /**
     * writes a summary of where this object and its children were placed to the trace.
     */
    public void dumpPosition() {
        Trace.WriteLine("<" + getClass().getName() + " id='" + getObjectNumber() + "/" +
                getObjectNumberOfParent() + "'" + " x='" + area_x + "'" + " y='" + area_y + "'" +
                " height='" + area_blockProgressionDimension + "'" + ">");
        Trace.Indent();
        if (_caption != null) {
            _caption.dumpPosition();
        }
        if (_table != null) {
            _table.dumpPosition();
        }
        Trace.Unindent();
        Trace.WriteLine("</" + getClass().getName() + ">");
    }

    /**
     * splits off the part of the table that does not fit, returning it as a
     * new table-and-caption.
     *
     * @return    null or the part that won't fit.
     */
    public FOBlock tearOffLastChildren() {
        if (_table != null) {
            FOTableAndCaption tail = new FOTableAndCaption(_r);
            // The tail gets this object's parent so that it can sit beside the original block.
            tail.initialiseTail(this);
            tail.setOriginalBlock(this);
            tail.setParent(getParent());		//set parent of tail
            FOTable endOfTable = (FOTable) _table.tearOffLastChildren();
            if (endOfTable == null) {
                // If the table yields no remainder there is no tail, and the caption stays where
                // it is.
                return null;
            }
            if (captionIsFirst()) {
                tail.setCaption(null);
            } else {
                // A trailing caption moves to the tail and is cleared here, so it appears only
                // after the last part of the table.
                tail.setCaption(_caption);
                _caption = null;
            }
            tail.setTable(endOfTable);

            return tail;
        }
        return null;
    }

    /**
     * aligns the caption and table within this object's content width.
     * The choice of alignment is determined by the text-align
     * property for the block.
     *
     * @param rc the RenderingContext containg this FO instance.
     */
    public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
        // apply any relative positioning.
        super.applyAnyRelativePositioning();

        String s = getTextAlignConsideringWritingMode();
        int horizontal = HorizontalAlignment.translate(this, s);

        // Each child is aligned separately against the content width. Only positive slack moves a
        // child; a child as wide as the content or wider stays put.
        int spaceToAlignIn = area_content_inlineProgressionDimension;

        if (_caption != null) {
            int space = spaceToAlignIn - _caption.area_inlineProgressionDimension;
            if (space > 0) {
                // Value 2 shifts the child by all the slack and 3 by half of it. For example,
                // content 500 and a caption of 300 give a shift of 200 or 100. Any other value
                // leaves the child in place.
                if (horizontal == 2) {
                    _caption.offsetObjectAndChildren(space, 0);
                } else if (horizontal == 3) {
                    _caption.offsetObjectAndChildren(space / 2, 0);
                }
            }
            // The child's own alignment runs after it has been moved, so it works from the shifted
            // position.
            _caption.performPostLayoutExpansionAndAlignment(rc);
        }

        if (_table != null) {
            int space = spaceToAlignIn - _table.area_inlineProgressionDimension;
            if (space > 0) {
                if (horizontal == 2) {
                    _table.offsetObjectAndChildren(space, 0);
                } else if (horizontal == 3) {
                    _table.offsetObjectAndChildren(space / 2, 0);
                }
            }
            _table.performPostLayoutExpansionAndAlignment(rc);
        }
    }

    /**
     * adds the nested footnotes of the caption and table to the given list.
     *
     * @param here the list to insert extracted footnotes into.
     */
    public void getNestedFootnotes(GenericList here) {
        if (_caption != null) {
            // Footnotes are always gathered caption first, then table, whichever side the caption
            // is on.
            _caption.getNestedFootnotes(here);
        }
        if (_table != null) {
            _table.getNestedFootnotes(here);
        }
    }

    /**
     * adds the nested footnote anchor ids of the caption and table to the given list.
     *
     * @param here the list to insert extracted footnote anchors into.
     */
    public void getNestedFootnoteAnchorIds(GenericList here) {
        if (_caption != null) {
            _caption.getNestedFootnoteAnchorIds(here);
        }
        if (_table != null) {
            _table.getNestedFootnoteAnchorIds(here);
        }
    }

    public FOBlock getFirstChild() {
        // The order follows the caption side. When there is no caption this falls back to the
        // table, which may be null.
        if (captionIsFirst() && _caption != null) {
            return _caption;
        } else {
            return _table;
        }
    }

    public FOBlock getLastChild() {
        if (!captionIsFirst() && _caption != null) {
            return _caption;
        } else {
            return _table;
        }
    }

    public IPDFWriter getWriter() {
        // A new writer is created on every call, unlike the shared null writer used by the marker
        // blocks.
        return new PDFFOTableAndCaptionWriter();
    }
}
