package xslfo.formattingobjects;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;

import system.Trace;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOCompositeBlockWriter;
import xslfo.interfaces.ABlockWithSubordinateObjects;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.IContainBlocks;
import xslfo.interfaces.IContainBlocksForSpaceResolution;
import xslfo.interfaces.IContainChildren;
import xslfo.interfaces.IContainFootnotes;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.ITextDestination;
import xslfo.interfaces.IVisitRowsButDontEnterThem;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.interfaces.MinContent;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.KWNResult;
import xslfo.utils.OrientationHelper;
import xslfo.utils.VerticalAlignmentHelperForCompositeBlock;
import xslfo.utils.helpers.ClassHelper;
import xslfo.utils.helpers.PageBreakHelper;

public class FOCompositeBlock extends FOBlock
implements IContainBlocks, IContainFootnotes, ITextDestination, IVisitable
, IContainBlocksForSpaceResolution, IContainChildren
, ABlockWithSubordinateObjects
, Cloneable
, IPDFWritable
{
	public FOCompositeBlock(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * The only child is already a LineSet, so there is nothing to compact.
	 */
	public FOCompositeBlock(RenderingContext rc, LineSet lineSet)
	{
		super(rc);
		_compacted = true;
		_children.add(lineSet);
		lineSet.setParent(this);
	}

	/**
	 * compact() runs first so that the original and the clone both hold LineSets. The clone's
	 * child list is set from _children.clone() rather than keeping the field reference copied by
	 * super.clone().
	 */
	public Object clone()
	{
		this.compact();
		FOCompositeBlock clone = (FOCompositeBlock)super.clone();
		if (_children != null)
			clone._children = (GenericList)this._children.clone();
		return clone;
	}
	/**
	 * Appends an inline to the unformatted lines.
	 * Creates and appends to a new FOLine if one does not already exist.
	 * If the inline's parent is not set, the parent is set to 'this';
	 * otherwise the inline's attributes are "soaked up" off the parent.
	 */
	public void append(FOInline inline)
	{
		// The pending FOLine is created lazily and inherits this block's attributes.
		if (_unformattedInlines ==null)
		{
			_unformattedInlines = new FOLine(_r);
			_unformattedInlines.appendAttributes(this); // inherits
			_unformattedInlines.setParent(this);
		}

		ObjectWithAttributes currentParent = inline.getParent();
		if (currentParent==null )
		{
			inline.setParent(this); // true parent
		}
		else
		{
			// carry the properties down and virtually up the wrappers to this, the parent
			inline.appendAttributesFromAllWrappersAndInlines(currentParent);
		}
		// the inline's immediate parent is the FOLine
		_unformattedInlines.append(inline);

		// todo work out how we'd implement white-space handling within concat processing
		// presumably white-space handling will be handled in line construction

	}

	/**
	 * Allows a new child be PRE-pended.
	 */
	public void prepend(FOInline inline)
	{
		if (_unformattedInlines ==null)
		{
			_unformattedInlines = new FOLine(_r);
			_unformattedInlines.appendAttributes(this); // inherits
			_unformattedInlines.setParent(this);
		}

		// Unlike append, an inline that already has a parent is added without taking on the
		// attributes of its wrappers.
		ObjectWithAttributes currentParent = inline.getParent();
		if (currentParent==null )
		{
			inline.setParent(this); // true parent
		}

		// the inline's immediate parent is the FOLine
		_unformattedInlines.addInlineAtStart(inline);

		// todo work out how we'd implement white-space handling within concat processing
		// presumably white-space handling will be handled in line construction

	}

	/**
	 * Create a line feed of the appropriate type and append it the unformatted lines.
	 */
	public void addLineFeed(ObjectWithAttributes parent, char ch)
	{
		// This property is the same one parsed into _linefeedTreatment. Only "preserve" gives hard
		// breaks; U+2028 (line separator) gets its own hard-break type. Every other value gives a
		// soft break.
		String treatment = get((short) 114).getString(this);
		FOInline inline = null;

		// todo -really- should define an interface !!!
		if ("preserve".equals(treatment))
		{
			if (ch == '\u2028')
				inline =  new FOInlineUnicodeHardLineBreak(_r);
			else
				inline = new FOInlineHardLineBreak(_r);
		}
		else
		{
			inline = new FOInlineSoftLineBreak(_r);
			// todo - in the long run we need to support a zero-width-space equivalent of treatment
		}
		inline.appendAttributes(parent);
		append(inline);
	}

	/**
	 * Appends an inline to the unformatted lines after soaking up the
	 * inheritable attributes of the given parent.
	 */
	public void addText(FOInline inline, ObjectWithAttributes parent)
	{
		// in this methods inheritable properties below the composite block are accumulated
		inline.appendInheritedAttributes(parent);
		append(inline);
	}

	// implement IContainChildren
	public GenericList getChildren()
	{
		return _children;
	}

	protected List getChildrenForSplitting()
	{
		return _children;
	}

	/**
	 * Adds a child to the inheritance/virtual tree.
	 */
	public void add(FOBlock child)
	{
		// Only the first block added is recorded, and 0 means none yet. isYourFirstChild compares
		// against this value.
		if (_objectNumberOfFirstChild ==0 && child != null)
		{
			_objectNumberOfFirstChild = child.getObjectNumber();
		}
		flushUnformattedLines();
		if (child instanceof FOFootnote)
		{
			Logger.getLogger().severe("child of composite block is footnote and should not be (1)");
			return;
		}
		if(child!=null)
		{
			_children.add(child);
			child.setIsContainedInBlock(true);
			child.setParent(this);
		}
	}

	protected void addFirst(FOBlock child)
	{
		flushUnformattedLines();
		if (child instanceof FOFootnote)
		{
			Logger.getLogger().severe("child of composite block is footnote and should not be (2)");
			return;
		}
		if(child!=null)
		{
			_children.Insert(0, child);
			child.setIsContainedInBlock(true);
			child.setParent(this);
		}
	}

	private void insertLineset(LineSet child)
	{
		if(child!=null)
		{
			_children.Insert(0, child);
			child.setParent(this);
		}
	}

	/**
	 * Adding a child that is neither a LineSet nor an FOBlock, such as a bare FOLine, clears
	 * _compacted so that compact() runs again.
	 */
	public void add(ACompositeChild child)
	{
		if (child instanceof FOFootnote)
		{
			Logger.getLogger().severe("child of composite block is footnote and should not be (3)");
			return;
		}
		if(child!=null)
		{
			_children.add(child);
			child.setParent(this);
			if (_compacted 
				&&
				!(child instanceof LineSet)
				&!(child instanceof FOBlock))
			{
				_compacted = false;
			}
		}
	}

	public void addFirst(ACompositeChild child)
	{
		if (child instanceof FOFootnote)
		{
			Logger.getLogger().severe("child of composite block is footnote and should not be (3)");
			return;
		}
		if(child!=null)
		{
			_children.Insert(0, child);
			child.setParent(this);
		}
	}

	/**
	 * Null is ignored, and a footnote already in the list is not added again.
	 */
	public void addFootnote(FOFootnote fnote)
	{
		if(fnote!=null)
		{
			if (_footnotes == null)
				_footnotes = new GenericList();
			if (!_footnotes.contains(fnote))
				_footnotes.add(fnote);
		}
	}

	/**
	 * Ensures that any pending, unformatted lines are added as a LineSet
	 * to the child list.
	 */
	public void flushUnformattedLines()
	{
		// An FOLine with no inlines is kept pending rather than added as an empty child.
		if (_unformattedInlines !=null && _unformattedInlines.CountInlines()>0)
		{
			add(_unformattedInlines);
			_unformattedInlines = null;
		}
	}

	/**
	 * Rebuilds the children of this block such that all consecutive FOLines
	 * are combined into LineSets. The rebuild occurs on the first call
	 * to getArea() - if not prior to this.
	 */
	protected void compact()
	{
		if (_compacted)
			return;

		flushUnformattedLines(); // unflushed content must be flushed immediately

		GenericList compactedChildren = new GenericList();
		LineSet currentLineSet = null;
		while (_children.size()>0)
		{
			ACompositeChild child =  (ACompositeChild)_children.RemoveFirst();
			if (child instanceof FOLine)
			{
				if (currentLineSet == null)
				{
					currentLineSet = new LineSet(_r, this);
					// The LineSet takes the parent of the first line in its run and this block's
					// z-order.
					currentLineSet.setParent(((FOLine)child).getParent());
					currentLineSet.area_zOrder = area_zOrder;
				}
				currentLineSet.addUnformattedLine((FOLine)child);
			}
			else
			{
				if (currentLineSet!=null && currentLineSet.getUnformattedLineCount()>0)
				{
					compactedChildren.add(currentLineSet);
					currentLineSet =null;
				}
				// only blocks and line sets are kept
				if (child instanceof FOBlock || child instanceof LineSet)
					compactedChildren.add(child);
			}
		}
		if (currentLineSet!=null && currentLineSet.getUnformattedLineCount()>0)
		{
			compactedChildren.add(currentLineSet);
		}
		_children = compactedChildren;
		_compacted = true;
	}

	/**
	 * Reflection requires every subclass to have a public constructor that takes a
	 * RenderingContext. Any failure is rethrown unchecked.
	 */
	private FOCompositeBlock createObjectOfSameClass()
	{
		FOCompositeBlock result = null;
		try
		{
			java.lang.Class clazz = this.getClass();
			java.lang.Class[] argTypes = {ClassHelper.getClassOfRenderingContext()};
			Constructor constructor = clazz.getConstructor(argTypes);
			java.lang.Object[] args = {this._r};
			result = (FOCompositeBlock)constructor.newInstance(args);
		}
		catch(Exception e)
		{
			// rethrow
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Indicates whether a break would be prohibited by the widows and orphans
	 * specifications in combination with the lineset content.
	 */
	protected boolean widowsAndOrphansPreventSplit(int widows, int orphans)
	{
		if (_children.size()==1)
		{
			ObjectWithAttributes firstborn = (ObjectWithAttributes)_children.first();
			if (firstborn instanceof LineSet)
			{
				LineSet ls = (LineSet)firstborn;
				return ls.widowsAndOrphansPreventSplit(widows, orphans);
			}
			else if (firstborn instanceof FOCompositeBlock)
			{
				FOCompositeBlock comp = (FOCompositeBlock)firstborn;
				return comp.widowsAndOrphansPreventSplit(widows, orphans);
			}
		}
		return false;
	}

	/**
	 * Moves the children that fit into the available space into a new head block
	 * and returns it; returns null if nothing can be placed.
	 */
	public FOBlock getAreaImpl(GetAreaContext context)
	{
		if (!_compacted)
			compact();
		int orphans = get((short) 142).getInteger();
		int widows = get((short) 143).getInteger();
		// Clipping turns off widows and orphans, so a clipped head may end on a single line.
		if (context.clipping)
		{
			widows = 0;
			orphans = 0;
		}

		// if there are only LineSets and we've got widows and orphans...
		if (widowsAndOrphansPreventSplit(widows, orphans))
			return null;

		boolean originallyAtTopOfPage = context.atTopOfPage;
		// The head is made by reflection so that subclasses split into heads of their own type.
		FOCompositeBlock head = createObjectOfSameClass();
		head.initialiseHead(this);
		// the head is an area of the markers' parent too: it records the page they start on
		GenericList markers = getMarkers();
		for (int i = 0; markers != null && i < markers.size(); i++)
			head.addMarker((FOMarkerBlock)markers.getAt(i));
		if(_children.size()==0)
		{
			return head;
		}

		int available = context.mps;

		ACompositeChild first = null;
		boolean terminatedByPageBreak = false;
		int blocksWithKeepWithNext = 0;
		// we get one level inception below floats
		int pendingFloats = 0;
		// i.e. how much of the Mps is left if the floats of lesser depth are completed
		int heightOfPreceedingFloat = 0;
		// Children before index blocksWithKeepWithNext + pendingFloats are held back, so the child
		// examined is always the first one not yet held. Both counters only count leading
		// children, and RemoveFirst moves them into the head in document order whichever counter
		// they belong to.
		while (_children.size()-(blocksWithKeepWithNext + pendingFloats) >0 && available> 0)
		{
			int pageBreakBefore = 0;
			boolean pageBreakAfter = false;
			first = (ACompositeChild)_children.get(blocksWithKeepWithNext + pendingFloats);
			int height = first.getBlockProgressionDimension(); // includes spaces if block
			boolean childIsFloat = first instanceof FOFloat;
			if (childIsFloat)
			{
				FOBlock fob = (FOBlock)first;
				height += fob.area_resolvedSpaceBefore;
				height += fob.area_resolvedSpaceAfter;
				pageBreakBefore = 0;
				pageBreakAfter = false;
				heightOfPreceedingFloat = height;
			}
			else if (first instanceof FOBlock)
			{
				FOBlock fob = (FOBlock)first;
				height += fob.area_resolvedSpaceBefore;
				height += fob.area_resolvedSpaceAfter;
				pageBreakBefore = fob.getPageBreakBefore();
				pageBreakAfter = fob.getPageBreakAfter();
				// In multi-column layout, column breaks are handled exactly like page breaks.
				if (context.multiColumn)
				{
					if (0==pageBreakBefore)
					{
						if (fob.getColumnBreakBefore()==1)
							pageBreakBefore = 1;
					}
					if (!pageBreakAfter)
					{
						if (fob.getColumnBreakAfter()==1)
							pageBreakAfter =  true;
					}
				}
			}
			// A break-before at the top of the page is ignored; otherwise the page would stay
			// empty.
			if (pageBreakBefore!=0 && !context.atTopOfPage)
			{
				terminatedByPageBreak = true;
			}
			if (terminatedByPageBreak || height > available )
			{
				break;
			}

			// catch the condition where a child has keep-with-next_within_page and floats.
			// catch the condition where a child has keep-with-next_within_page and is a line.
			boolean moveImmediately = false;
			if (childIsFloat)
			{
				moveImmediately = false;
			}
			else if (heightOfPreceedingFloat > 0 && height < heightOfPreceedingFloat)
			{
				moveImmediately = false;
				heightOfPreceedingFloat -= height;
			}
			else
			{
				if (context.atTopOfPage)
				{
					moveImmediately = true;
				}
				else
				{
					// When not at the top of the page, a LineSet after held blocks is held as
					// well. Any child with keep-with-next-within-page is held so that it moves
					// only together with a later child that can be moved.
					if (first instanceof LineSet && blocksWithKeepWithNext>0)
					{
						moveImmediately = false;
					}
					else
					{
						if (!first.keepWithNextWithinPage())
						{
							moveImmediately = true;
						}
					}
				}
			}
			if (moveImmediately)
			{
				while (blocksWithKeepWithNext>0)
				{
					head.add((ACompositeChild)_children.RemoveFirst());
					blocksWithKeepWithNext--;
				}
				while (pendingFloats>0)
				{
					head.add((ACompositeChild)_children.RemoveFirst());
					pendingFloats--;
				}
				heightOfPreceedingFloat = 0;
				boolean doNormalAdd = true;
				if (first instanceof FOBlock)
				{
					FOBlock fob = (FOBlock)first;
					// A child with its own page break inside is split at that break, only its head
					// goes into this head, and the loop ends.
					if (fob.containsChildrenWithPageBreaks(context.atTopOfPage))
					{
						GetAreaContext childContext = new GetAreaContext(context);
						childContext.mps = available;
						childContext.atTopOfPage = (context.atTopOfPage && head._children.size()==0);
						FOBlock blockhead = fob.getArea(childContext);
						head.add(blockhead); // split at page break while splitting at page break
						terminatedByPageBreak = true;
						doNormalAdd = false;
					}
				}
				if (doNormalAdd)
				{
					head.add((ACompositeChild)_children.RemoveFirst());
				}
			}
			else
			{
				if (childIsFloat)
				{
					pendingFloats++;
				}
				else
				{
					blocksWithKeepWithNext++;
				}
			}

			// This writes to the caller's context, so after the first child the caller also sees
			// atTopOfPage as false.
			context.atTopOfPage = false;
			// Floats never use up the available space; only the in-flow children placed beside or
			// after them do.
			if (!childIsFloat)
				available -=height;
			if (pageBreakAfter)
			{
				terminatedByPageBreak = true;
			}
		}
		if(_children.size()==0)
		{
			return head;
		}

		// Nothing ended the loop at a break, so try to place the part of the next child that still
		// fits in the space left.
		if (!terminatedByPageBreak)
		{
			first = (blocksWithKeepWithNext + pendingFloats < _children.size()) ? (ACompositeChild)_children.get(blocksWithKeepWithNext + pendingFloats) : null;
			boolean startOfFirstIsNull = true;
			if (first instanceof FOFloat)
			{
				// don't worry about splitting floats
			}
			else if (first instanceof FOBlock)
			{
				FOBlock block = (FOBlock)first;
				GetAreaContext childContext = new GetAreaContext(context);
				childContext.mps = available;
				childContext.atTopOfPage = (context.atTopOfPage && head._children.size()==0);
				FOBlock startOfFirst = block.getArea(childContext);
				if (startOfFirst!=null)
				{
					// don't do this if first is a block and has already been added to the kids
					startOfFirstIsNull = false;
					while (blocksWithKeepWithNext>0)
					{
						head.add((ACompositeChild)_children.RemoveFirst());
						blocksWithKeepWithNext--;
					}
					while (pendingFloats>0)
					{
						head.add((ACompositeChild)_children.RemoveFirst());
						pendingFloats--;
					}

					head.add(startOfFirst);
					context.atTopOfPage = false;
				}
			}
			else if (first instanceof LineSet)
			{
				LineSet ls = (LineSet) first;
				LineSet startOfFirst = ls.getArea(context.rc, head, available + 1, (context.atTopOfPage && head._children.size()==0), widows, orphans);
				if (startOfFirst!=null)
				{
					// don't do this if first is a block and has already been added to the kids
					startOfFirstIsNull = false;
					while (blocksWithKeepWithNext>0)
					{
						head.add((ACompositeChild)_children.RemoveFirst());
						blocksWithKeepWithNext--;
					}
					while (pendingFloats>0)
					{
						head.add((ACompositeChild)_children.RemoveFirst());
						pendingFloats--;
					}
					head.add(startOfFirst);
					context.atTopOfPage = false;
				}
			}
			// Null means nothing could be placed. The caller has to tell this apart from an empty
			// head, which is returned only when this block has no children.
			if (head._children.size()==0 && startOfFirstIsNull)
			{
				return null;
			}

			// Orphans: if the head ends with a LineSet of fewer lines than orphans, that LineSet
			// goes back to the front of this block. For example, with orphans 2 a one-line tail is
			// moved back. It stays when the head began at the top and holds only that LineSet, so
			// at least something is placed.
			if (orphans > 1 && head != null && head._children.size()>0)
			{
				ACompositeChild last = (ACompositeChild)head._children.last();
				if (last instanceof LineSet)
				{
					LineSet lineSet = (LineSet)last;
					if (lineSet.getFormattedLineCount() < orphans)
					{
						if (!originallyAtTopOfPage || head._children.size()!=1) // i.e. at top of container and has no split up siblings
						{
							head._children.RemoveLast();
							this.insertLineset(lineSet);
						}
					}
				}
			}
			if (head._children.size()==0)
			{
				return null;
			}
			// Widows: if the remainder starts with a LineSet of fewer lines than widows, lines are
			// taken from the end of the head's last LineSet. For example, with widows 3, a
			// remainder of 1 line and a head LineSet of 5, 2 lines move, leaving 3 and 3. That is
			// allowed only if at least orphans lines stay behind; otherwise the whole LineSet
			// moves back.
			if (widows > 1 && this._children.size()>0)
			{
				ACompositeChild firstChild = (ACompositeChild)this._children.first();
				if (firstChild instanceof LineSet)
				{
					LineSet lineSet = (LineSet)firstChild;
					if (lineSet.getFormattedLineCount() < widows && head!=null && head._children.size()>0)
					{
						ACompositeChild last = (ACompositeChild)head._children.last();
						if (last instanceof LineSet)
						{
							LineSet lastLineSet = (LineSet)last;
							int numberToMove = widows - lineSet.getFormattedLineCount();
							if (lastLineSet.getFormattedLineCount() - numberToMove >= orphans)
							{
								for (int i = 0; i < numberToMove;i++)
								{
									FOLine lastLine = lastLineSet.removeLastFormattedLine();
									lineSet.insertFormattedLine(0, lastLine);
								}
							}
							else
							{
								if (!originallyAtTopOfPage) // i.e. at top of container and has no split up siblings
								{
									head._children.RemoveLast();
									this.insertLineset(lastLineSet);
								}
							}
						}
					}
				}
				if (head != null && head._children.size()==0)
				{
					return null;
				}
			}
		}
		// The size test is always true, so whenever this block has footnotes the head gets a new
		// list. Only footnotes whose number is anchored in the head move into it.
		if (_footnotes!=null && _footnotes.size()>=0)
		{
			head._footnotes = new GenericList();
			GenericList anchorsInHead = new GenericList();
			head.getNestedFootnoteAnchorIds(anchorsInHead);
			if (anchorsInHead.size()>0)
			{
				for(int i = 0; i < _footnotes.size(); )
				{
					FOFootnote fn = (FOFootnote)_footnotes.get(i);
					if(anchorsInHead.contains(fn.getFootnoteNumber()))
					{
						head._footnotes.push_back(fn);
						// The index only advances when nothing was removed, because RemoveAt
						// shifts the next footnote into slot i.
						_footnotes.RemoveAt(i);
					}
					else
						i++;
				}
			}
		}
		return head;
	}

	/**
	 * Compacts this block and returns the last child if it is a block.
	 */
	public FOBlock getLastChild()
	{
		if (_children!=null && _children.size()>0)
		{
			compact();
			ACompositeChild last = (ACompositeChild)_children.last();
			if (last instanceof FOBlock)
			{
				return (FOBlock)last;
			}
		}
		return null;
	}

	/**
	 * Returns the last child if it is a block. If the last child is a lineset,
	 * the child before it is returned when that is a block.
	 */
	public FOBlock getLastChildExcludingLineSets()
	{
		if (_children!=null && _children.size()>0)
		{
			ACompositeChild last = (ACompositeChild)_children.last();
			if (last instanceof FOBlock)
			{
				return (FOBlock)last;
			}
			else if (last instanceof LineSet)
			{
				int count = _children.size();
				if (count > 1)
				{
					int pos = count-2;
					ObjectWithAttributes penultimate = (ObjectWithAttributes)_children.getAt(pos);
					if (penultimate instanceof FOBlock)
					{
						return (FOBlock)penultimate;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first child if it is a block. If the first child is a lineset,
	 * empty linesets are culled first and the new first child is checked.
	 */
	public FOBlock getFirstChild()
	{
		if (_children !=null && _children.size()>0)
		{
			ACompositeChild first = (ACompositeChild)_children.first();
			if (first instanceof FOBlock)
			{
				return (FOBlock)first;
			}
			else if (first instanceof LineSet)
			{
				cullEmptyLinesets();
				first = (ACompositeChild)_children.first();
				if (first instanceof FOBlock)
				{
					return (FOBlock)first;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first child if it is a block. If the first child is a lineset,
	 * the second child is returned when that is a block.
	 */
	public FOBlock getFirstChildExcludingLineSets()
	{
		if (_children!=null && _children.size()>0)
		{
			ACompositeChild first = (ACompositeChild)_children.first();
			if (first instanceof FOBlock)
			{
				return (FOBlock)first;
			}
			else if (first instanceof LineSet && _children.size()>1)
			{
				// sets may have lines in them
				ObjectWithAttributes second = (ObjectWithAttributes)_children.getAt(1);
				if (second instanceof FOBlock)
				{
					return (FOBlock)second;
				}
			}
		}
		return null;
	}

	public void dumpPosition()
	{
		if (!this._compacted)
			this.compact();
		String sid = this.get((short) 221).getString(this);
		// Ids starting with "#" are left out of the dump.
		if(sid.startsWith("#"))
			sid = "";
		else
			sid = " id-att=\"" + sid + "\"";

		long ono = 0;
		if (getParent()!=null)
			ono = getParent().getObjectNumber();

		Trace.WriteLine("<" + getClass().getName()
		+ " id='" + getObjectNumber() + "/" + ono+ "'"
		+ sid
		+ " x='" + area_x + "'"
		+ " content.x='" + area_content_x + "'"
		+ " y='" + area_y + "'"
		+ " block='" + area_blockProgressionDimension + "'"
		+ " inline='" + area_inlineProgressionDimension + "'"
		+ ">");
		Trace.IndentLevel++;
		Iterator childitr = this._children.iterator();

		while (childitr.hasNext())
		{
			ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
			child.dumpPosition();
		}
		Trace.IndentLevel--;
		Trace.WriteLine("</" + getClass().getName() + ">");
	}

	protected boolean connectedToRegion()
	{
		ObjectWithAttributes parent = getParent();
		while (parent!=null)
		{
			if (parent instanceof FORegion)
				return true;
			parent = parent.getParent();
		}

		return false;
	}

	/**
	 * Only the first block can be at the top of the page. A break-before there does not count, and
	 * the flag is cleared once a block has been checked.
	 */
	public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage)
	{
		if (!_compacted)
			compact();
		Iterator childitr = _children.iterator();
		while (childitr.hasNext())
		{
			ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
			if (child instanceof FOBlock)
			{
				FOBlock block = (FOBlock)child;
				int pageBefore = block.getPageBreakBefore();
				boolean pageAfter = block.getPageBreakAfter();
				if (pageAfter || (PageBreakHelper.causesBreak(pageBefore)&!currentlyAtTopOfPage))
					return true;
				else
				{
					if (block.containsChildrenWithPageBreaks(currentlyAtTopOfPage))
						return true;
					else
						currentlyAtTopOfPage = false;
				}
			}
		}
		return false;
	}

	public boolean isTextDestination()
	{
		return true;
	}

	/**
	 * Gets the last child, but returns null if it is a line rather than a block.
	 */
	public FOBlock getLastChildForSpaceResolution()
	{
		return getLastChildExcludingLineSets();
	}

	/**
	  * Gets the first child, without compacting the block.
	  */
	public FOBlock getFirstChildForSpaceResolution()
	{
		return getFirstChildExcludingLineSets();
	}

	/**
	 * Calculate orientation, stacking direction and automatic replacement direction.
	 * This applies to blocks and inline objects.
	 * Note that no created content is transformed.
	 * Non-inheriting formatting objects should override this methods.
	 */
	public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent)
	{
		if (!_compacted)
			compact();
		super.calcTraits(orientationOfParent);

		// todo - high level abstractions don't need to be calculated
		Iterator aitr = _children.iterator();
		while (aitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)aitr.next();
			if (this instanceof AReferenceArea)
			{ // todo: STAGE 2 - excepted hard coded values FO_ETC_BT_LR0
				this.calculateRotation(orientationOfParent);
				child.calculateTraitsRecursively(rc, this.traits_orientation);
			}
			else
				child.calculateTraitsRecursively(rc, orientationOfParent);
		}
		if (_footnotes!=null)
		{
			Iterator fnitr = _footnotes.iterator();
			while(fnitr.hasNext())
			{
				FOFootnote fn = (FOFootnote) fnitr.next();
				if (this instanceof AReferenceArea)
				{// todo: STAGE 2 - excepted hard coded values FO_ETC_BT_LR0
					this.calculateRotation(orientationOfParent);
					fn.calculateTraitsRecursively(rc, this.traits_orientation);
				}
				else
					fn.calculateTraitsRecursively(rc, orientationOfParent);
			}
		}
	}

	/**
	 * The block's own column or page keep wins. Otherwise the last child block's keep is passed up
	 * and marked as coming from the child.
	 */
	public KWNResult getKeepWithNext()
	{
		KWNResult result = super.getKeepWithNext();
		if (result.column || result.page)
			return result;
		else
		{
			if (_children!=null && _children.size()>0)
			{
				ACompositeChild last = (ACompositeChild)_children.last();
				if (last!=null && last instanceof FOBlock)
				{
					FOBlock block = (FOBlock)last;
					result = block.getKeepWithNext();
					result.keepIsOnChild = true;
				}
			}
		}
		return result;
	}

	public boolean isEmpty()
	{
		return (_children==null||_children.size()==0);
	}

	public boolean hasAtLastOneUnformattedLine()
	{
		if (_unformattedInlines ==null)
			return false;
		if (_unformattedInlines.CountInlines()>0)
		{
			return true;
		}
		return false;
	}

	public boolean hasAnyChildren()
	{
		return !isEmpty();
	}

	/**
	 * Places child FOBlocks based on their forecast sizes; note parallelism
	 * vis-a-vis parent and child orientation is factored in here.
	 * The block itself is resized to match children.
	 * LineSets are also adjusted.
	 * Note we're trying to avoid the getter-setter alternating pair that
	 * loses the actual implementation behind a veil.
	 */
	public void positionChildBlocks(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		boolean isReferenceArea = this instanceof AReferenceArea;
		boolean twoPass = OrientationHelper.needsTwoPassLayout( this);
		Spacing spacingCopy1 = null;
		Spacing spacingCopy2 = null;
		// Spacing is changed by every pass, so copies of its starting state must be taken before
		// the first pass. The second pass repeats the layout from that state. Reference areas get
		// a third pass after recalcOwnBPD, so their children are placed against the new bpd.
		if (twoPass)
		{
			// the spacing element is modified accordingly and drives space adjacency behaviour
			spacingCopy1 = (Spacing)spacing.clone();
			if (isReferenceArea)
			{
				spacingCopy2 = (Spacing)spacing.clone();
			}
		}
		positionChildBlocksImpl(pc, controllingReferenceArea, blockProgressionDimensionLimit, discardOverflow, spacing);
		if (twoPass)
		{
			positionChildBlocksImpl(pc, controllingReferenceArea, blockProgressionDimensionLimit, discardOverflow, spacingCopy1);
		}
		if (!this.area_bpdLocked)
			recalcOwnBPD(pc.rc);
		if (twoPass && isReferenceArea)
		{
		  positionChildBlocksImpl(pc, controllingReferenceArea, blockProgressionDimensionLimit, discardOverflow, spacingCopy2);
		}
	}
	/**
	 * Places a float child FOBlock such that it doesn't hurt anyone and the rest
	 * are nice to it.
	 * The use of real coordinates here could be restrictive when orientation of parent and float
	 * is transposed; e.g. floats become expanded vertically in response to width of parent
	 * instead of becoming extended lengthways in response to depth of parent.
	 */
	public int positionChildFloatBlock(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, FOFloat block, Spacing spacing, int cumulativeBlockProgressionDimension)
	{
		// prev is always null, so spacing treats the float as having no block before it.
		FOBlock prev = null;
		int orientation = traits_orientation;
		// First, deal with block adjacency issues
		spacing.update(prev, block);
		int combinedGap = spacing.resolvedSpace;

		block.area_resolvedSpaceBefore = combinedGap;

		ObjectWithAttributes referenceAreaForChildBlock = controllingReferenceArea;
		if (this instanceof AReferenceArea)
		{
			referenceAreaForChildBlock = this;
		}
		SingleColumnRegionLayoutManager.positionChildBlock(pc, traits_orientation, referenceAreaForChildBlock, this, block, cumulativeBlockProgressionDimension, 1);
		Spacing childSpacing = spacing.spawnChild(block);
		block.positionChildBlocks(pc, referenceAreaForChildBlock, block.blockProgressionDimensionLimit(), block.discardOverflow(pc.rc), childSpacing);
		// may need to change discardOverflow variable to be true if we are discardOverflow and our parent is not a keep-together-3 but we are

		spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, block);

		// Absolutely positioned floats do not advance the cumulative depth. With discardOverflow,
		// only the clipped head's depth is counted.
		if (!block.isAbsolutelyPositioned())
		{
			// Note:
			// Extra care may be needed here in determining whether child boxes fit inside the parent
			// if the child block is rotatedLeft/rotatedRight; we might have to juggle coordinates
			// However, it may be OK to just position the block based on the pre-rotation horizontal
			// Results from here aren't used anyway; rather, the area fresh from getArea() is used.
			int height = block.area_blockProgressionDimension;

			height += combinedGap;
			if (cumulativeBlockProgressionDimension + height <= blockProgressionDimensionLimit)
			{
				// Block fits within the available space
				cumulativeBlockProgressionDimension += height;
			}
			else
			{
				if (!discardOverflow)
				{
					// Block overflows, but our parent will manage it.
					cumulativeBlockProgressionDimension += height;
				}
				else
				{

					// Two modes: discard-immediately; or discard-and-restart-later.
					// For discard-immediately, we need to make sure that the output
					// of this function is the same as for the restart-later mode.
					// todo NOW
					// discard-and-restart-later causes an obvious problem with
					// content that is split across regions (Which we can find out from re  ain region context);
					// for instance, a keep-together containing
					// three tables is restarted more than once, and we get many duplicates.
					// discard must only be speculative

					GetAreaContext context = new GetAreaContext();
					context.mps = blockProgressionDimensionLimit - cumulativeBlockProgressionDimension;
					context.atTopOfPage = true;
					context.clipping = true;
					context.rc = pc.rc;
			
					FOBlock head = block.getArea(context);
					if (head!=null)
					{
						head.recalcOwnBPD(pc.rc);
						cumulativeBlockProgressionDimension += head.area_blockProgressionDimension;
					}
				}
			}
		}
		return cumulativeBlockProgressionDimension;
	}

	public void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc)
	{
		Iterator aitr = _children.iterator();
		while(aitr.hasNext())
		{
			ObjectWithAttributes a = (ObjectWithAttributes)aitr.next();
			if (a instanceof FOBlock)
			{
				FOBlock block = (FOBlock)a;
				block.performPostLayoutExpansionAndAlignment(rc);
			}
			else if (a instanceof LineSet)
			{
				LineSet ls = (LineSet)a;
				ls.performPostLayoutExpansionAndAlignment(rc);
			}
		}
	}

	/**
	 * This moves all child objects by the horizontal and vertical offsets
	 * given.
	 */
	public void offsetChildren(int x, int y)
	{
		Iterator childitr = this._children.iterator();
		while (childitr.hasNext())
		{
			ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
			child.offsetObject(x,y);
			// Each child moves itself and also its descendants.
			child.offsetChildren(x, y);
		}
	}

	public int getEstimatedDepth()
	{
		// The sum of the children's estimates is also stored in area_estimate.
		area_estimate = 0;
		Iterator childitr = this._children.iterator();
		while (childitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)childitr.next();
			area_estimate += child.getEstimatedDepth();
		}
		return area_estimate;
	}
	
	/**
	 * The last child always moves to the tail. Earlier children follow only while they have
	 * keep-with-next-within-page, and addFirst keeps them in order. Returns null when there are no
	 * children.
	 */
	public FOBlock tearOffLastChildren()
	{
		FOCompositeBlock tail = null;
		if (_children.size() > 0)
		{
			tail = createObjectOfSameClass();
			tail.initialiseTail(this);
			tail.setOriginalBlock(this);
			// The tail gets this block's parent, so it sits beside this block rather than under
			// it.
			tail.setParent(getParent());
			while (_children.size() > 0)
			{
				if (tail._children.size()==0)
				{
					tail.add((ACompositeChild)_children.RemoveLast());
				}
				else
				{
					ACompositeChild row = (ACompositeChild)_children.last(); 
					if (row.keepWithNextWithinPage())
					{
						tail.addFirst((ACompositeChild)_children.RemoveLast());
					}
					else
						break;
				}
			}
		}
		return tail;
	}
	
	public boolean allChildrenHaveKeepWithNext()
	{
		Iterator aitr = _children.iterator(); 
		while(aitr.hasNext())
		{
			ObjectWithAttributes a = (ObjectWithAttributes)aitr.next();
			if (!a.keepWithNextWithinPage())
				return false;
		}
		return true;
	}

	public boolean onlyOneChild()
	{
		return _children.size()==1;
	} 

	/**
	 * Called to identify which child (if any) is the object to remove to
	 * resolve a page-too-full condition.
	 * Note that the list this method returns has to be in DOM order.
	 */
	protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit()
	{
		if (_children.size()==0)
			return null;
		GenericList list = new GenericList();
		list.add(_children.first());
		return list;
	}

	/**
	 * This is a convenience method that allows classes that have transitionary rules
	 * to change the behaviour of the area bpd locking behaviour.
	 */
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
	{
		// Floats do not add to the total. Each float sets a minimum equal to the running total at
		// that point plus the float's extent. For example, borders 10, block 50, float 100, block
		// 20 gives max(80, 160) = 160.
		int bpdBordersAndPadding = this.amountOfBlockPDBordersAndPadding();
		area_blockProgressionDimension = bpdBordersAndPadding;
		int minHeightFromFloats = 0; 
		Iterator childitr = _children.iterator();
		while (childitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)childitr.next();
			// Absolutely positioned children never add to this block's bpd.
			if (child.isAbsolutelyPositioned())
				continue;
			if (child instanceof FOFloat)
			{ // todo - mirror this change into regionlayoutmanager!!!
				FOFloat block = (FOFloat) child;
				// if areas are parallel, use block size, else inline size
				if (OrientationHelper.areParallel(this, block))
				{
					minHeightFromFloats = area_blockProgressionDimension + block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
				}
				else
				{
					minHeightFromFloats = area_blockProgressionDimension + block.area_inlineProgressionDimension;
				}
			}
			else if (child instanceof FOBlock)
			{
				FOBlock block = (FOBlock) child;
				// if areas are parallel, use block size, else inline size
				if (OrientationHelper.areParallel(this, block))
				{
					area_blockProgressionDimension += block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
				}
				else
					area_blockProgressionDimension += block.area_inlineProgressionDimension;
			}
			else if (child instanceof LineSet)
			{
				LineSet lineSet = (LineSet) child;
				area_blockProgressionDimension += lineSet.area_blockProgressionDimension + lineSet.area_resolvedSpaceBefore + lineSet.area_resolvedSpaceAfter;
			}

		}
		area_blockProgressionDimension = Math.max(area_blockProgressionDimension, minHeightFromFloats);
		setBlockProgressionDimensionIfSpecified(rc);
		// Content bpd is the total less borders and padding, after any specified bpd has been
		// applied.
		area_content_blockProgressionDimension = area_blockProgressionDimension - bpdBordersAndPadding;
	}

	/**
	 * Aligns the children vertically when this is a reference area, applies any
	 * relative positioning, then expands and aligns the direct children.
	 */
	public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
	{
		// regardless of type, we need to align the children
		if (this instanceof AReferenceArea)
		{
			VerticalAlignmentHelperForCompositeBlock verticalHelper = rc.getVerticalAlignmentHelper(this);
			if (verticalHelper != null)
			{
				verticalHelper.align(rc, this);
			}
		}

		applyAnyRelativePositioning();
		performPostLayoutExpansionAndAlignmentOfChildren(rc);
	}

	public boolean canContainCharacterData()
	{
		return true; 
	}
	public boolean isYourFirstChild(FOBlock a)
	{
		if (a==null)
			return false;
		return a.getObjectNumber()== _objectNumberOfFirstChild;
	}
	
	public void setSpaceAfterOnLastChild(RenderingContext rc, int requestedSpaceAfter)
	{
		if (_children==null || _children.size() < 1)
			return;
		ObjectWithAttributes last = (ObjectWithAttributes)_children.last();
		last.area_resolvedSpaceAfter = requestedSpaceAfter;
		// The new space is part of this block's bpd sum, so the bpd is recalculated.
		recalcOwnBPD(rc);
	}

	/**
	 * Recursively find the width of the widest line in a parent/line-set 
	 * hierarchy.
	 */
	public void	getLengthOfLongestLineForTableAutoFormat(MinContent mc)
	{
		if (_children==null || _children.size() < 1)
			return;
		Iterator childitr = _children.iterator();
		while (childitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)childitr.next();
			child.getLengthOfLongestLineForTableAutoFormat(mc);
		}
	} 

	public void clearFootnotes()
	{
		if(_footnotes!=null)
			_footnotes.clear();
	}

	public void	getFootnotes(PositioningContext pc)
	{
		if (pc==null || pc.footnoteRegion == null)
			return;
		if (_footnotes == null )
			return;
		Iterator noteitr = _footnotes.iterator();
		while (noteitr.hasNext())
		{
			FOFootnote note = (FOFootnote)noteitr.next();
			pc.footnoteRegion.addBlockNoDuplicates(note);
		}
	}

	/** Collects the footnotes of this block and of all nested child blocks.
	  */
	public void getNestedFootnotes(GenericList here)
	{
		if (_footnotes != null)
			here.addAll(_footnotes);
		if (_children!=null)
		{
			Iterator childitr = _children.iterator(); 
			while (childitr.hasNext())
			{
				ACompositeChild child = (ACompositeChild)childitr.next();
				if (child instanceof FOBlock)
				{
					FOBlock block = (FOBlock)child;
					block.getNestedFootnotes(here);
				}
			}
		}
	}
	
	public void getNestedFootnoteAnchorIds(GenericList here)
	{
		if (_children==null)
			return;
		Iterator childitr = _children.iterator(); 
		while (childitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)childitr.next();
			if (child instanceof FOBlock)
			{
				FOBlock block = (FOBlock)child;
				block.getNestedFootnoteAnchorIds(here);
			}
			else if (child instanceof LineSet)
			{
				LineSet ls = (LineSet)child;
				ls.getNestedFootnoteAnchorIds(here);
			}
		}
	}

	public int getWhitespaceTreatment()
	{
		return _whitespaceTreatment;
	}

	public int getLinefeedTreatment()
	{
		return _linefeedTreatment;
	}

	/**
	 * Linefeed codes: 0 ignore, 1 preserve, 2 otherwise, including treat-as-zero-width-space,
	 * which only logs a warning. Whitespace codes: 0 ignore, 1 preserve, 2
	 * ignore-if-before-linefeed, 3 ignore-if-after-linefeed, 4 otherwise. Collapse stays on unless
	 * the value is "false".
	 */
	public void updateAfterAttributesSet()
	{
		_linefeedTreatment = 2;
		String spec= get((short) 114).getString(this);
		if ("ignore".equals(spec))
		{
			_linefeedTreatment = 0;
		}
		else if ("preserve".equals(spec))
		{
			_linefeedTreatment = 1;
		}
		else if ("treat-as-zero-width-space".equals(spec))
		{
			Logger.getLogger().warning("treat-as-zero-width-space is not supported");
		}

		_whitespaceTreatment = 4;
		spec= get((short) 115).getString(this);
		if ("ignore".equals(spec))
		{
			_whitespaceTreatment = 0;
		}
		else if ("preserve".equals(spec))
		{
			_whitespaceTreatment = 1;
		}
		else if ("ignore-if-before-linefeed".equals(spec))
		{
			_whitespaceTreatment = 2;
		}
		else if ("ignore-if-after-linefeed".equals(spec))
		{
			_whitespaceTreatment = 3;
		}

		_collapseWhitespace = true;
		spec= get((short) 119).getString(this);
		if ("false".equals(spec))
		{
			_collapseWhitespace = false;
		}
	}

	public boolean getWhitespaceCollapse()
	{
		return _collapseWhitespace;
	}

	public IPDFWriter getWriter()
	{
		return PDFFOCompositeBlockWriter.instance();
	}
	
	public int getImpliedIPDOfChildren()
	{
		// Returns the widest child's implied ipd, or 0 when there are no children.
		int width = 0;
		if (_children != null)
		{
			Iterator childitr = _children.iterator();
			while (childitr.hasNext())
			{
				ACompositeChild child = (ACompositeChild)childitr.next();
				width = Math.max(width, child.getImpliedIPD());				
			}
		}
		return width;
	}

	private void positionChildBlocksImpl(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		if (! _compacted) compact();

		// the spacing element is modified accordingly and drives space adjacency behaviour
		boolean anyFloats = positionChildBlocksImpl_Pass1_NormalLayout(pc, controllingReferenceArea, blockProgressionDimensionLimit,
			discardOverflow, spacing);

		// Passes 2 and 3 only run when pass 1 placed a float. Empty formatted LineSets are removed
		// first so that they cannot block the merging.
		if(anyFloats)
		{
			cullEmptyLinesets();
			positionChildBlocksImpl_Pass2_CombineLinesets(pc, controllingReferenceArea, blockProgressionDimensionLimit,
				discardOverflow, spacing);

			positionChildBlocksImpl_Pass3_InsertLeftFloats(pc, controllingReferenceArea, blockProgressionDimensionLimit,
				discardOverflow, spacing);

		}
	}

	/**
	 * Only formatted LineSets with no lines are removed; LineSets not yet formatted are kept.
	 */
	private void cullEmptyLinesets()
	{
		GenericList candidates = new GenericList(_children);
		_children = new GenericList();
		Iterator childitr = candidates.iterator();
		while (childitr.hasNext())
		{
			ACompositeChild child = (ACompositeChild)childitr.next();
			if (child instanceof LineSet)
			{
				LineSet ls = (LineSet) child;
				if (ls.hasBeenFormatted())
				{
					if (ls.getFormattedLineCount() ==0)
						continue;
				}
			}
			_children.push_back(child);
		}
	}

	/**
	 * Pass 1 rebuilds _children from a copy. A child is kept in the list only once it has been
	 * handled, or when layout is already past the end of the page.
	 */
	private boolean positionChildBlocksImpl_Pass1_NormalLayout(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, 
		int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		boolean anyFloats = false;
		FOBlock prev = null;
		int cumulativeBlockProgressionDimension = 0;
		int orientation = traits_orientation;

		GenericList candidates = new GenericList(_children);
		_children = new GenericList();

		boolean copyingBlocksOffEndOfPage = false;
		while (candidates.size()>0)
		{
			ACompositeChild child = (ACompositeChild)candidates.RemoveFirst();
			if (copyingBlocksOffEndOfPage)
			{
				_children.add(child);
				continue;
			}
			else if (child instanceof FOFloat)
			{
				FOFloat flote = (FOFloat) child;
				// The required y is the float's position at the point it occurs in the flow. It is
				// used in pass 3 to find the child to split.
				flote.setRequiredY(area_y - cumulativeBlockProgressionDimension);
				positionChildFloatBlock(pc, controllingReferenceArea, blockProgressionDimensionLimit,
					discardOverflow, flote, new Spacing(), cumulativeBlockProgressionDimension);
				_children.add(flote);
				anyFloats = true;
				continue;
			}
			else if (child instanceof FOBlock)
			{
				boolean acceptedCandidate = false;
				FOBlock block = (FOBlock) child;
				// Horizontal to vertical... bpd is fixed to ipd of parent; note that an fo:table
				// will not set area_bpdLocked to true
				if (block instanceof FOBlockContainer && OrientationHelper.isHorizontal(traits_orientation) && OrientationHelper.isVertical(block.traits_orientation))
				{
					block.area_blockProgressionDimension = area_inlineProgressionDimension;
					block.area_content_blockProgressionDimension = block.area_blockProgressionDimension - block.amountOfBordersAndPaddingInline();
					block.area_bpdLocked = true;
				}
				block.area_startIntrusion = 0;
				block.invalidateIndentCaches(); // it may not be transposed, ah what the hell

				// First, deal with block adjacency issues
				spacing.update(prev, block);
				int combinedGap = spacing.resolvedSpace;

				block.area_resolvedSpaceBefore = combinedGap;

				ObjectWithAttributes referenceAreaForChildBlock = controllingReferenceArea;
				if (this instanceof AReferenceArea)
				{
					referenceAreaForChildBlock = this;
				}
				SingleColumnRegionLayoutManager.positionChildBlock(pc, traits_orientation, referenceAreaForChildBlock, this, block, cumulativeBlockProgressionDimension, 1);
				Spacing childSpacing = spacing.spawnChild(block);
				block.positionChildBlocks(pc, referenceAreaForChildBlock, block.blockProgressionDimensionLimit(), block.discardOverflow(pc.rc), childSpacing);
				// may need to change discardOverflow variable to be true if we are discardOverflow and our parent is not a keep-together-3 but we are

				spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, block);

				if (block.isAbsolutelyPositioned())
				{
					_children.add(child);
				}
				else
				{
					// Note:
					// Extra care may be needed here in determining whether child boxes fit inside the parent
					// if the child block is rotatedLeft/rotatedRight; we might have to juggle coordinates
					// However, it may be OK to just position the block based on the pre-rotation horizontal
					// Results from here aren't used anyway; rather, the area fresh from getArea() is used.
					int height = block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
					if (cumulativeBlockProgressionDimension + height <= blockProgressionDimensionLimit)
					{
						// Block fits within the available space
						_children.add(child);
						acceptedCandidate = true;
						cumulativeBlockProgressionDimension += height;
					}
					else
					{
						if (!discardOverflow)
						{
							// Block overflows, but our parent will manage it.
							_children.add(child);
							acceptedCandidate = true;
							cumulativeBlockProgressionDimension += height;
						}
						else
						{
							// Two modes: discard-immediately; or discard-and-restart-later.
							// For discard-immediately, we need to make sure that the output
							// of this function is the same as for the restart-later mode.
							// todo NOW
							// discard-and-restart-later causes an obvious problem with
							// content that is split across regions (Which we can find out from re  ain region context);
							// for instance, a keep-together containing
							// three tables is restarted more than once, and we get many duplicates.
							GetAreaContext context = new GetAreaContext();
							context.mps = blockProgressionDimensionLimit - cumulativeBlockProgressionDimension;
							context.atTopOfPage = true;
							context.clipping = true;
							context.rc = pc.rc;
	
							// With discardOverflow, only the clipped head of the child that
							// overflows is kept. Candidates after it are not put back into
							// _children.
							FOBlock head = block.getArea(context);
							if (head!=null)
							{
								head.recalcOwnBPD(context.rc);
								head.area_startIntrusion = 0;
								head.invalidateIndentCaches(); // it may not be transposed, ah what the hell
								head.positionChildBlocks(pc, referenceAreaForChildBlock, head.blockProgressionDimensionLimit(), head.discardOverflow(pc.rc), new Spacing());
								cumulativeBlockProgressionDimension += head.area_blockProgressionDimension;
								acceptedCandidate = true;
								_children.add(head);
							}
							// dont continue adding children after bpd exceeded, as clipped blocks cause deadlock
							return anyFloats; // if were here, were done
						}
					}
				}

				if (acceptedCandidate)
				{
					// todo may need to change discardOverflow variable here to be true if we are discardOverflow and our parent is not a keep-together-3 but we are
					if (canStopFormattingCosOffPage(blockProgressionDimensionLimit))
					{
						copyingBlocksOffEndOfPage = true;
						continue;
					}
					else
						prev = block;
				}
			}
			else if (child instanceof LineSet)
			{
				LineSet ls = (LineSet) child;
				ls.area_startIntrusion = 0;
				ls.invalidateIndentCaches();

// set y,x and content pd,id
				if (OrientationHelper.isHorizontal(this))
				{
					ls.area_x = area_content_x;
					ls.area_y = ls.area_content_y = area_content_y - cumulativeBlockProgressionDimension;
				}
				else
				{
					ls.area_x = area_content_x + cumulativeBlockProgressionDimension;
					ls.area_y = ls.area_content_y =  area_content_y;
				}
				ls.area_content_x = ls.area_x + ls.area_startIntrusion; // ls.area_startIntrusion may be 0, depending on orientation
				ls.area_inlineProgressionDimension = area_content_inlineProgressionDimension - ls.area_startIntrusion; // again may be unchanged
				ls.area_content_inlineProgressionDimension = ls.area_inlineProgressionDimension;
// set y,x and content pd,id
				ls.positionChildObjects(pc.rc, orientation);
				// Unlike blocks, a LineSet's height here does not include resolved space before or
				// after.
				int height = ls.area_blockProgressionDimension;
				if (cumulativeBlockProgressionDimension + height <= blockProgressionDimensionLimit)
				{
					// Block fits within the available space
					_children.add(child);
					cumulativeBlockProgressionDimension += height;
				}
				else
				{
					if (!discardOverflow)
					{
						// Block overflows, but our parent will manage it.
						_children.add(child);
						cumulativeBlockProgressionDimension += height;
					}
					else
					{
						// Two modes: discard-immediately; or discard-and-restart-later.
						// For discard-immediately, we need to make sure that the output
						// of this function is the same as for the restart-later mode.
						// todo NOW
						// discard-and-restart-later causes an obvious problem with
						// content that is split across regions (Which we can find out from re  ain region context);
						// for instance, a keep-together containing
						// three tables is restarted more than once, and we get many duplicates.
						GetAreaContext context = new GetAreaContext();
						context.mps = blockProgressionDimensionLimit - cumulativeBlockProgressionDimension;
						context.atTopOfPage = true;
						context.clipping = true;
						context.rc = pc.rc;
	
						LineSet head =  ls.getArea(pc.rc, this, context.mps, context.atTopOfPage, 0, 0);
						if (head!=null)
						{
							head.recalcOwnBPD(pc.rc);
							cumulativeBlockProgressionDimension += head.area_blockProgressionDimension;
							_children.add(head);
						}
						// dont continue adding children after bpd exceeded, as clipped blocks cause deadlock
						return anyFloats; // if were here, were done
					}
				}
			}
			// Floats skip this line through continue, so the first in-flow child still counts as
			// the first child of the reference area.
			spacing.isFirstChildOfReferenceArea = false;
		}
// set bpd of this block; not necessary in this algorithm
		return anyFloats;
	}

	/**
	 * Pass 2: a float between two LineSets causes the following LineSet to be merged into the
	 * previous one. For example, [LS1, F, LS2] becomes [LS1+LS2, F]. This requires the previous
	 * LineSet to have formatted lines and the float not to be the first or last child.
	 */
	private void positionChildBlocksImpl_Pass2_CombineLinesets(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		GenericList candidates = new GenericList(_children);
		_children = new GenericList();
		boolean copyingBlocksOffEndOfPage = false;
		int orientation = traits_orientation;

		while (candidates.size()>0)
		{
			ACompositeChild child = (ACompositeChild)candidates.RemoveFirst();
			if (copyingBlocksOffEndOfPage)
			{
				_children.add(child);
			}
			else if (!(child instanceof FOFloat))
			{
				_children.push_back(child);
			}
			else
			{ // combine lineset before if possible
				// this can't be first child because discardables closeTrailingEndsOfLinesets()
				// and after discardables, needsFormatting is true.
				// by aggregating floats, float after float can be aggregated
				if( _children.size()>0 && candidates.size()>0)
				{
					ACompositeChild last = (ACompositeChild)_children.last();
					if (last instanceof LineSet)
					{
						LineSet previous = (LineSet) last;
						if (previous.getFormattedLineCount()>0)
						{
							ACompositeChild next = (ACompositeChild)candidates.first();
							if (next instanceof LineSet)
							{
								LineSet following = (LineSet) next;
								previous.combine(following);
								previous.positionChildObjects(pc.rc, orientation);
								candidates.RemoveFirst();
							}
						}
					}
				}
				_children.push_back(child);
			}
		}
	}

	/**
	 * Pass 3: for each float, the child that crosses the float's required y is split there. The
	 * children after it are reformatted with a start intrusion equal to the float's width until
	 * the float's depth is used up, and the rest are shifted to follow.
	 */
	private void positionChildBlocksImpl_Pass3_InsertLeftFloats(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
	{
		int cumulativeBlockProgressionDimension = 0;
		FOBlock prev = null;
		int orientation = traits_orientation;
		for (int index=0; index < _children.size();index++)
		{
			ACompositeChild mainchild = (ACompositeChild)_children.getAt(index);
			if (mainchild instanceof FOFloat)
			{
				FOFloat afloat = (FOFloat)mainchild;
				int requiredY = afloat.getRequiredY();
				ACompositeChild splitee = null;
				int spliteeIndex = 0;
				// y falls as layout goes down, so the child to split is the one whose top is above
				// requiredY and whose bottom is below it. The search only runs when requiredY lies
				// below this block's top.
				for (;requiredY<area_y && spliteeIndex<_children.size();spliteeIndex++)
				{
					ACompositeChild splitchild = (ACompositeChild)_children.getAt(spliteeIndex);
					if (splitchild instanceof FOFloat)
					{
						continue;
					}

					else
					{
						ObjectWithAttributes owa = (ObjectWithAttributes)splitchild;
						if (owa.area_y >  requiredY)
						{
							int bottom = owa.area_y - owa.area_blockProgressionDimension;
							if (bottom < requiredY)
							{
								splitee = splitchild;
								break;
							}
						}
					}
				}

				int reformatStartIntrusion = afloat.getImpliedIPD();
				int reformatDepth = afloat.area_blockProgressionDimension;
				GetAreaContext context = new GetAreaContext();
				context.mps = reformatDepth;
				context.atTopOfPage = true;
				context.clipping = true;
				context.rc = pc.rc;
	
				if (splitee!=null)
				{
					if (splitee instanceof FOBlock)
					{
						FOBlock block = (FOBlock)splitee;
						context.mps = block.area_y - requiredY;

						if (block instanceof FOCompositeBlock)
						{
							// One line height is added so that a line crossing requiredY still
							// fits into the head.
							int lineHeight = block.get((short) 111).get(283).getMps(block);
							context.mps += lineHeight;
						}
	
						FOBlock head =  block.getArea(context);
						if (head != null)
						{
							// todo - cut and paste these calcs on every branch
							_children.setAt(spliteeIndex, head);
							afloat.area_y = head.area_y - head.area_blockProgressionDimension;
							// todo - addFirst() manipulates parent behind scenes !!
							_children.Insert(index+1, block);
						}
						else
						{
							afloat.area_y = block.area_y - block.area_blockProgressionDimension;
						}
					}
					else if (splitee instanceof LineSet)
					{
						LineSet ls = (LineSet)splitee;
						context.mps = ls.area_y - requiredY;
	
						LineSet head =  ls.getArea(pc.rc, this, context.mps + 1, false, 0, 0);
						if (head != null)
						{
							// todo - cut and paste these calcs on every branch
							_children.setAt(spliteeIndex, head);
							afloat.area_y = head.area_y - head.area_blockProgressionDimension;
							// todo - addFirst() manipulates parent behind scenes !!
							_children.Insert(index+1, ls);
						}
						else
						{
							afloat.area_y = ls.area_y - ls.area_blockProgressionDimension;
						}
					}
				}
				// This is the distance from this block's top down to the top of the float.
				cumulativeBlockProgressionDimension = area_y - afloat.area_y;
				int pos = index + 1;
				int usedHeight = 0;
				while (reformatDepth > 0 && pos < _children.size())
				{
					ACompositeChild reformatchild = (ACompositeChild)_children.getAt(pos);
					if (reformatchild instanceof FOBlock)
					{
						FOBlock block = (FOBlock)reformatchild;
						if (reformatStartIntrusion !=block.area_startIntrusion)
							block.formatWithIntrusion(pc, controllingReferenceArea, this, reformatStartIntrusion, spacing, cumulativeBlockProgressionDimension, prev);
						usedHeight = block.area_blockProgressionDimension + block.area_resolvedSpaceAfter + block.area_resolvedSpaceBefore;
						if (usedHeight < reformatDepth)
						{
							reformatDepth -= usedHeight;
						}
						else
						{
							// The child crossing the float's bottom is split. The head keeps the
							// intrusion, and the remainder is reformatted with no intrusion.
							int lineHeight = block.get((short) 111).get(283).getMps(block);
							context.mps = reformatDepth + lineHeight;
							FOBlock head =  block.getArea(context);
							if (head!=null)
							{
								usedHeight = head.area_blockProgressionDimension + head.area_resolvedSpaceBefore;
								_children.Insert(pos, head);
								cumulativeBlockProgressionDimension += usedHeight; // ends up where the block is to be reformatted (index + remaining)
								reformatDepth -= head.area_blockProgressionDimension;
								block.formatWithIntrusion(pc, controllingReferenceArea, this, 0, spacing, cumulativeBlockProgressionDimension, prev);
								usedHeight = block.area_blockProgressionDimension + block.area_resolvedSpaceBefore + block.area_resolvedSpaceAfter;
								reformatDepth -=  usedHeight;
								// This skips the inserted head; the pos++ after the branch then
								// skips the reformatted remainder.
								pos++;
							}
						}
					}
					else if (reformatchild instanceof LineSet)
					{
						LineSet ls = (LineSet)reformatchild;
						if (reformatStartIntrusion !=ls.area_startIntrusion)
							ls.formatWithIntrusion(pc, reformatStartIntrusion, this, cumulativeBlockProgressionDimension, orientation);
						usedHeight = ls.area_blockProgressionDimension;
						if (usedHeight < reformatDepth)
						{
							reformatDepth -= usedHeight;
						}
						else
						{
							int lineHeight = ls.get((short) 111).get(283).getMps(ls);

							LineSet head =  ls.getArea(pc.rc, this, reformatDepth + lineHeight, true, 0, 0);
							if (head!=null)
							{
								_children.Insert(pos, head);
								cumulativeBlockProgressionDimension += head.area_blockProgressionDimension; // ends up where the block is to be reformatted (index + remaining)
								reformatDepth -= head.area_blockProgressionDimension;
								ls.formatWithIntrusion(pc, 0, this, cumulativeBlockProgressionDimension, orientation);
								usedHeight = ls.area_blockProgressionDimension;
								reformatDepth -= usedHeight;
								pos++;
							}
						}
					}
					pos++;
					cumulativeBlockProgressionDimension += usedHeight;
					// if adjust is not zero, just advance y past reformatted lines;
					// also - don't want all the continuations - only the minimum amount needed to push next
					// to the correct place
				}

				// shift the remaining children so they follow on from the reformatted ones
				boolean first = true;
				int offset = 0;
				for (;pos < _children.size(); pos++)
				{
					ACompositeChild offsetchild = (ACompositeChild)_children.getAt(pos);
					if (first)
					{
						if (offsetchild instanceof FOBlock)
						{
							FOBlock block = (FOBlock)offsetchild;
							// The offset is taken from the first remaining child only and applied
							// to all the rest, so their spacing relative to each other is kept.
							offset = area_y - cumulativeBlockProgressionDimension - block.area_y;
						}
						else if (offsetchild instanceof LineSet)
						{
							LineSet block = (LineSet)offsetchild;
							offset = area_y - cumulativeBlockProgressionDimension - block.area_y;
						}
						first = false;
					}

					if (offsetchild instanceof FOBlock)
					{
						FOBlock block = (FOBlock)offsetchild;
						block.offsetObjectAndChildren(0, offset);
					}
					else if (offsetchild instanceof LineSet)
					{
						LineSet block = (LineSet)offsetchild;
						block.offsetObjectAndChildren(0, offset);
					}
				}
			}
			else
			{
				ObjectWithAttributes owa = (ObjectWithAttributes)mainchild;
				cumulativeBlockProgressionDimension += owa.area_blockProgressionDimension + owa.area_resolvedSpaceAfter + owa.area_resolvedSpaceBefore;
			}
		}
	}

	/**
	 * Puts back the children of an earlier head in front of this block. Its footnotes go first in
	 * the list, and moved children keep their order because RemoveLast is paired with push_front.
	 */
	public boolean prependImpl(ObjectWithAttributes other)
	{
		FOCompositeBlock othercomp = (FOCompositeBlock)other;
		if (othercomp._footnotes!=null && othercomp._footnotes.size()>0)
		{
			// the footnotes getAreaImpl moved to the head come back with it
			if (_footnotes == null)
				_footnotes = new GenericList();
			_footnotes.addAll(0, othercomp._footnotes);
		}
		if (othercomp._children==null || othercomp._children.size()==0)
			return true;

		if (this._children ==null || this._children.size()==0)
		{
			while (othercomp._children.size()!=0)
			{
				ACompositeChild child = (ACompositeChild)othercomp._children.RemoveLast();
				child.setParent(this);
				this._children.push_front(child);
			}
			return true;
		}
		// todo - for the time being, initial is only followed by unsplit
		ObjectWithAttributes lastOnOther = (ObjectWithAttributes)othercomp._children.last();
		ObjectWithAttributes firstOnThis = (ObjectWithAttributes)this._children.first();
		// The fragment of this block's first child may not be the other's last child, so the
		// other's children are searched from the end.
		if (!lastOnOther.isSameOriginalBlockOrLineset(firstOnThis))
		{
			GenericList copy = othercomp._children.reversed();
			// search reversed children looking for first on this
			Iterator canditr = copy.iterator();
			while(canditr.hasNext())
			{
				ObjectWithAttributes cand = (ObjectWithAttributes)canditr.next();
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
				// Probably safer too get rid of this; there may be duplicate ids for instance.
				// Note that if the two were merged, the "merged" bit - i.e. prepended stuff - has 
				// already been processed.
				othercomp._children.remove(lastOnOther);
			}
		}
		while (othercomp._children.size()!=0)
		{
			ACompositeChild child = (ACompositeChild)othercomp._children.RemoveLast();
			child.setParent(this);
			this._children.push_front(child);
		}
		return true;
	}

	public void accept(IVisitor visitor)
	{
		// The visitor sees this block before its children, and never sees them when it is an
		// IVisitRowsButDontEnterThem.
		visitor.visit(this);
		if (_children !=null && !(visitor instanceof IVisitRowsButDontEnterThem))
		{
			_children.accept(visitor);
		}
	}

	private GenericList _children = new GenericList();
	private GenericList _footnotes;
	/**
	 * Null when no inlines are pending; flushUnformattedLines turns a non-empty one into a child.
	 */
	private FOLine _unformattedInlines;
	/**
	 * False until compact() runs or a LineSet constructor is used; add(ACompositeChild) sets it
	 * back to false.
	 */
	private boolean _compacted;
	private int _whitespaceTreatment;
	private int _linefeedTreatment;
	private boolean _collapseWhitespace;
	
	private long _objectNumberOfFirstChild;
}
