package xslfo.formattingobjects;

import java.util.Iterator;

import system.Trace;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFLineSetWriter;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.AnObjectWhichCanBeSplit;
import xslfo.interfaces.AnObjectWhichDoesNotCreateAreas;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.ITextFormatter;
import xslfo.interfaces.IUsePropertiesOfParent;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.interfaces.MinContent;
import xslfo.layout.PositioningContext;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.stackers.LineStacker;
import xslfo.stackers.LineStackerFactory;
import xslfo.utils.AlignmentHelperForLineSet;
import xslfo.utils.GetAreaContext;

/**
 * Holds input lines and the lines produced by formatting. Splitting moves formatted lines into a
 * new head LineSet and leaves the rest here.
 */
public class LineSet extends ObjectWithAttributes implements ACompositeChild, Cloneable, IUsePropertiesOfParent, AnObjectWhichDoesNotCreateAreas, AnObjectWhichCanBeSplit, IPDFWritable, IVisitable {
	/*
	 * A block area generally contains a line area, or a block-area child
	 * If there are no children, then it has zero depth.
	 * When we lay out a block and its children again, we need to clear any block area children,
	 * but preserve the line children.
	 */
	private GenericList _unformattedLines;
	private GenericList _formattedLines;
	
	// a state flag which indicates if this has been formatted yet...
	private boolean _formatted;
	
	/**
	 * Cache flag for getEstimatedDepth. Every mutator and both list getters clear it, because
	 * callers may change the live lists returned.
	 */
	private boolean _estimateIsCurrent;

	public LineSet(RenderingContext rc, FOBlock parent) {
		super(rc);
		_unformattedLines = new GenericList();
		_formattedLines = new GenericList();
		this.setParent(parent);
		this.appendAttributes(parent);
	}

	/**
	 * Each list is replaced by its clone() rather than shared with the original.
	 */
	public Object clone() {
		LineSet clone = (LineSet) super.clone();
		if (_unformattedLines != null) {
			clone._unformattedLines = (GenericList) _unformattedLines.clone();
		}
		if (_formattedLines != null) {
			clone._formattedLines = (GenericList) _formattedLines.clone();
		}
		return clone;
	}

	public boolean hasUnformattedLines() {
		return _unformattedLines.size() > 0;
	}
	/**
	 * Null lines are ignored. An added line is reparented to this set.
	 */
	public void addUnformattedLine(FOLine line) {
		if (line != null) {
			_unformattedLines.add(line);
			line.setParent(this);
			_estimateIsCurrent = false;
		}
	}
	public void addFormattedLine(FOLine line) {
		if (line != null) {
			_formattedLines.add(line);
			line.setParent(this);
			_estimateIsCurrent = false;
		}
	}
	public void insertFormattedLine(int pos, FOLine line) {
		if (line != null) {
			_formattedLines.Insert(pos, line);
			line.setParent(this);
			_estimateIsCurrent = false;
		}
	}
	public int getFormattedLineCount() {
		return _formattedLines.size();
	}
	public int getUnformattedLineCount() {
		return _unformattedLines.size();
	}

	public FOLine removeLastFormattedLine() {
		_estimateIsCurrent = false;
		return (FOLine) _formattedLines.RemoveLast();
	}
	public void clearFormattedLines() {
		_estimateIsCurrent = false;
		_formattedLines.clear();
	}
	public GenericList getFormattedLines() {
		_estimateIsCurrent = false;
		return _formattedLines;
	}
	public GenericList getUnformattedLines() {
		_estimateIsCurrent = false;
		return _unformattedLines;
	}
	public boolean hasBeenFormatted() {
		return _formatted;
	}
	public void markAsFormatted() {
		// ok, just set a state indicator
		_formatted = true;
	}
	public boolean getHasDynamicContent() {
		return true;
	}

	/**
	 * Returns true if the parent block has to be kept together within the page or column,
	 * we are not at the top of the page, and the page or column height exceeds the
	 * content block-progression-dimension.
	 * If we're at top of page, then there is no alternative, so nothing is kept together.
	 */
	private boolean keepTogetherNotAtTopOfPage(FOBlock parent, boolean atTopOfPage, int pageOrColumnHeight) {
		if (null == parent) {
			// not been attached to a block, so we don't know if we need to keep it together or not
			return false;
		}

		if (parent.keepTogetherInPageOrColumn(pageOrColumnHeight) && !atTopOfPage) {
			// Keeping applies only if the content would fit in a full page or column. Taller
			// content has to split anyway.
			if (pageOrColumnHeight > super.area_content_blockProgressionDimension) {
				return true;
			}
		}
		return false;
	}

	private boolean noFormattedLines() {
		if (null == _formattedLines || _formattedLines.size()==0) {
			return true;
		}
		return false;
	}

	/**
	 * With orphans 2 and widows 2, the first two lines must fit in pageHeight and at least two
	 * must follow. Five lines pass; three fail, since 3 - 2 < 2.
	 */
	private boolean splitWouldSatisfyWidowOrphanRequirements(int pageHeight, int widows, int orphans) {
		int heightOfOrphans = 0;
		
		for (int i=0; i < orphans && i < _formattedLines.size(); i++) {
			FOLine line = (FOLine) _formattedLines.get(i);
			heightOfOrphans += line.area_blockProgressionDimension;
		}

		// heightOfOrphans is intended to be less than or equal to pageHeight
		if (heightOfOrphans > pageHeight) {
			return false;
		}
		
		// enough lines must remain after the orphans to satisfy widows
		if ((_formattedLines.size() - orphans) < widows) {
			return false;
		}
		
		return true;
	}

	public boolean canBeSplit(GetAreaContext context) {
		// first check if we need to keep together
		FOBlock parent = (FOBlock) getParent();
		if (keepTogetherNotAtTopOfPage(parent, context.atTopOfPage, context.mps)) {
			return false;
		} else if (noFormattedLines()) {
			return false;
		} else if (_formattedLines.size()==1) {
			// if there is a single formatted line in a line set, then we cannot split! (there is no sense
			// in which we can break a line set)
			return false; // cannot split! 
		} else {
			int orphans = get((short) 142).getInteger();
			int widows = get((short) 143).getInteger();

			if (false == splitWouldSatisfyWidowOrphanRequirements(context.mps, widows, orphans)) {
				// in this case it is impossible to satisfy the requirements for both
				// widows and orphans in a single page or column
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Moves lines greedily from the front into head. A line is taken only if strictly positive
	 * space remains, except that the first line at the top of a page is always taken so progress
	 * is made. With mps 30 and 10-high lines, two are taken, not three.
	 */
	private void getArea(int mps, boolean atTopOfPage, LineSet head) {

		GenericList lines = getFormattedLines();
		int available = mps;
		int nLinesWhichFit = 0;

		// move lines into head while they fit in the available space
		while (lines.size()>0) {
			FOLine line = (FOLine) lines.first();
			int lineHeight = line.getBlockProgressionDimension();

			if (available - lineHeight <= 0 && !(atTopOfPage && nLinesWhichFit == 0)) {
				break; // no room, no split
			}

			available -= lineHeight;

			nLinesWhichFit++;

			head.addFormattedLine(line);
			lines.RemoveFirst();
		}

	}

	/**
	 * Returns the fragment to place in mps, leaving the remaining lines here. Null means nothing
	 * is placed in this page or column.
	 */
	public LineSet getArea(RenderingContext rc, FOBlock parent, int mps, boolean atTopOfPage, int widows, int orphans) {

		_estimateIsCurrent = false;

		if (keepTogetherNotAtTopOfPage(parent, atTopOfPage, mps)) {
			return null;
		}

		if (noFormattedLines()) {
			// clearly there is no content...
			return null;
		}

		LineSet head = new LineSet(rc, parent);

		head.appendAttributes(this);
		head.setAreaFieldsFrom(this);

		// Now try to satisfy the conditions for orphans and widows...
		int lineCount = _formattedLines.size();

		// If there is just one line:
		// i. If atTopOfPage is true, then take it anyway.
		// ii. Otherwise, return null.

		if (lineCount == 1) {
			// A single line cannot be split. Below the top of a page, nothing is placed.
			if (false == atTopOfPage) {
				return null;
			}

			getArea(mps, atTopOfPage, head);
			
		} else {

			if (this.splitWouldSatisfyWidowOrphanRequirements(mps, widows, orphans)) {
				// some lines will still fit, so take as many as we can while leaving enough widows, and return a fragment.
				getArea(mps, atTopOfPage, head);
				// Gives lines back from head until widows are met, never dropping head below
				// orphans. With 5 lines, widows 2, orphans 2 and 4 taken, one returns, leaving 3
				// and 2.
				while (_formattedLines.size() > 0 && _formattedLines.size() < widows && head.getFormattedLineCount() > orphans) {
					insertFormattedLine(0, head.removeLastFormattedLine());
				}
			} else if (atTopOfPage) {
				// At the top of a page there is nowhere better, so the widow and orphan rules are
				// dropped.
				getArea(mps, atTopOfPage, head);
			} else {
				return null;
			}
		}
		
		if (head.getFormattedLineCount()==0) {
			return null;
		} else {
			head.recalcOwnBPD(rc);
			recalcOwnBPD(rc);
			if (head.getFormattedLines().size()>0) {
				// Once lines have moved to head, the remainder consists only of the formatted
				// lines left here.
				_unformattedLines.clear();
			}

		}

		return head;		
	}

	public void dumpPosition() {
		Trace.WriteLine("<" + getClass().getName() + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'" + " x='" + area_x + "'" + " y='" + area_y + "'" + " lines='" + _formattedLines.size() + "'" + ">");
		Trace.WriteLine("<formatted>");
		Trace.IndentLevel++;
		Iterator lineitr = _formattedLines.iterator();
		while (lineitr.hasNext()) {
			FOLine line = (FOLine) lineitr.next();
			line.dumpPosition();
		}
		Trace.IndentLevel--;
		Trace.WriteLine("</formatted>");
		Trace.WriteLine("</" + getClass().getName() + ">");
	}

	/**
	 * An empty set accepts any content.
	 */
	public boolean willAnyContentFitInWithoutForcing(int mps) {
		if (null == _formattedLines || _formattedLines.size() == 0) {
			// if there is nothing in there, we have never checked,
			// so obviously we can fit as much as we like in.
			return true;
		} else {
			// return true if some of our content will fit
			FOLine line = (FOLine) _formattedLines.get(0);
			return line.willAnyContentFitInWithoutForcing(mps);
		}
	}
	
	/**
	 * Only the unformatted lines are visited.
	 */
	public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent) {
		super.calcTraits(orientationOfParent);
		
		Iterator lineitr = _unformattedLines.iterator();
		while (lineitr.hasNext()) {
			FOLine line = (FOLine) lineitr.next();
			line.calculateTraitsRecursively(rc, orientationOfParent);
		}
	}
	
	/**
	 * Formatted lines become the same line objects as the unformatted ones.
	 */
	public void copyUnformattedLinesToFormatted() {
		_estimateIsCurrent = false;
		_formattedLines.clear();
		_formattedLines.addAll(_unformattedLines);
	}

	public boolean isAbsolutelyPositioned() {
		// a line set is never absolutely positioned
		return false;
	}

	public void positionChildObjects(RenderingContext rc, int orientation) {

		// nothing to format
		if (_unformattedLines.size() < 1 && _formattedLines.size() == 0) {
			// With no lines at all, only the BPD is refreshed.
			this.recalcOwnBPD(rc);
			return;
		}

		ObjectWithAttributes parent = getParent();

		ITextFormatter formatter = rc.getTextFormatter(this);
		formatter.formatToInlineProgressionDimension(rc, area_content_inlineProgressionDimension, this);

		// The formatter produced no lines, so there is nothing to stack.
		if (_formattedLines.size() < 1) {
			// clearly it did not fit...
			this.recalcOwnBPD(rc);
			return;
		}

		
		// The stacker uses the parent's orientation, and the parent must be an FOBlock.
		LineStacker stacker = LineStackerFactory.make(rc, this, parent.traits_orientation);
		
		stacker.stack(rc, (FOBlock) parent, getFormattedLines());

		stacker.spaceOut(this, area_content_x, area_content_y);
		
		recalcOwnBPD(rc);
	}

	public void offsetChildren(int x, int y) {
		Iterator childitr = _formattedLines.iterator();
		while (childitr.hasNext()) {
			FOLine child = (FOLine) childitr.next();
			child.offsetObject(x, y);
			child.offsetChildren(x, y);
		}
	}

	/**
	 * Unformatted lines with no estimated characters add nothing to the depth.
	 */
	public int getEstimatedDepth() {
		// Sum the depths of the formatted lines if there are any; otherwise estimate from
		// the unformatted lines, ignoring any which do not have any chars.
		
		if (_estimateIsCurrent) {
			return area_estimate;
		}
		
		area_estimate = 0;
		if (_formattedLines.size() > 0) {
			Iterator lineitr = _formattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				area_estimate += line.getEstimatedDepth();
			}
		} else {
			Iterator lineitr = _unformattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				int lineDepth = line.getEstimatedDepth();
				int charCount = line.getEstimatedCharCount();
				if (charCount > 0) {
					area_estimate += lineDepth;
				}
			}
		}

		_estimateIsCurrent = true;
		return area_estimate;
	}
	
	public boolean hasWidthChanged() {
		// only checked once all lines have been formatted: compare the width of the
		// first formatted line with the width of this line set
		if (!this.hasUnformattedLines()) {
			if (getFormattedLineCount() > 0) {

				FOLine first = (FOLine) this.getFormattedLines().first();
				if (first.area_inlineProgressionDimension != area_inlineProgressionDimension) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		// The BPD is the sum of the formatted lines: three lines of 12000 give 36000.
		area_blockProgressionDimension = 0;
		
		// BP should be the calculated depth
		for (int i =0;i < _formattedLines.size(); i++) {
			FOLine line = (FOLine) _formattedLines.get(i);
			area_blockProgressionDimension += line.area_blockProgressionDimension;
		}
	}

	public void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc) {
		// our child lines will include pre-formatted floats...
		// which we won't otherwise handle elsewhere
		// so lets go fishing in the unformatted lines
		if (null == _unformattedLines) {
			return;
		}
		
		// Floats are reached through the unformatted lines, not the formatted ones.
		Iterator lineitr = _unformattedLines.iterator();
		while (lineitr.hasNext()) {
			FOLine line = (FOLine) lineitr.next();
			line.performPostLayoutExpansionAndAlignmentOfChildren(rc);
		}		
	}
	public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
		// get vertical alignment helper and align
		AlignmentHelperForLineSet helper = rc.getVerticalAlignmentHelper(this);
		if (null != helper) {
			helper.align(rc, this);
		}
	}
	public boolean widowsAndOrphansPreventSplit(int widows, int orphans) {
		if (null != _formattedLines) {
			int lineCount = _formattedLines.size();
			// True when there are more lines than widows but fewer than widows plus orphans. With
			// widows 2 and orphans 2, three lines give true, while two or four give false.
			if (lineCount > widows && lineCount < (widows+orphans)) {
				return true;
			}
		}
		return false;
	}

	public void getLengthOfLongestLineForTableAutoFormat(MinContent mc) {
		// Formatted lines are measured when present, otherwise unformatted ones.
		if (null != _formattedLines && _formattedLines.size()>0) {
			Iterator lineitr = _formattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				line.getLengthOfLongestLineForTableAutoFormat(mc);
			}
		} else if (null != _unformattedLines && _unformattedLines.size()>0) {
			Iterator lineitr = _unformattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				line.getLengthOfLongestLineForTableAutoFormat(mc);
			}		
		}	
	}

	public void getNestedFootnoteAnchorIds(GenericList here) {
		if (null != _formattedLines && _formattedLines.size()>0) {
			Iterator lineitr = _formattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				line.getNestedFootnoteAnchorIds(here);
			}
		}
	}
	public IPDFWriter getWriter() {
		return PDFLineSetWriter.instance();
	}
	/**
	 * Width of the widest formatted line, 0 when there are none.
	 */
	public int getImpliedIPD() {
		int width = 0;
		if (null != this._formattedLines) {
			Iterator lineitr = _formattedLines.iterator();
			while (lineitr.hasNext()) {
				FOLine line = (FOLine) lineitr.next();
				width = Math.max(width, line.getImpliedIPD());
			}			
		}
		return width;
	}

	public void combine(LineSet other) {
		// append the other line set's unformatted lines to ours
		if (other._unformattedLines != null) {
			// Only unformatted lines are appended, and their parent is not reset here.
			_unformattedLines.addAll(other._unformattedLines);
		}		
	}
	
	/**
	 * With container content x 1000 and intrusion 200, area_x is 1000, content x is 1200, and the
	 * IPD is the container IPD minus 200. Indent caches are cleared because the intrusion just
	 * changed.
	 */
	public void formatWithIntrusion(PositioningContext pc, int effectiveIntrusion, ObjectWithAttributes container, int cumulativeBlockProgressionDimension, int orientation) {

		area_startIntrusion = effectiveIntrusion;
		invalidateIndentCaches();

		area_x = container.area_content_x;
		area_content_x = area_x + area_startIntrusion;
		area_y = area_content_y = (container.area_content_y - cumulativeBlockProgressionDimension);
		area_inlineProgressionDimension = container.area_content_inlineProgressionDimension - area_startIntrusion;
		area_content_inlineProgressionDimension = area_inlineProgressionDimension;

		this.positionChildObjects(pc.rc, orientation);
	}

	/**
	 * Only formatted lines are visited.
	 */
	public void accept(IVisitor visitor) {
		visitor.visit(this);
		if (null != _formattedLines) {
			_formattedLines.accept(visitor);
		}
	}

}
