/*
 * Lays out a list block whose children are list items, splitting it at page ends and stacking the
 * items down the block-progression axis. getAreaImpl moves items from the front of the child list
 * into a new head block while they fit. Items with keep-with-next are held back until an item that
 * may move is found, and the next item is split if only part of it fits. positionChildBlocks
 * places the kept items one after another, each at the running height plus its resolved space
 * before, and recalcOwnBPDAfterLockCheck sums those same values into the block's height. The other
 * methods walk the same child list for tracing, traits, offsets, footnotes, merging and visiting.
 */
package xslfo.formattingobjects;

import java.util.Iterator;
import java.util.List;

import system.Trace;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOListBlockWriter;
import xslfo.interfaces.ABlockWithSubordinateObjects;
import xslfo.interfaces.AReferenceArea;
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
import xslfo.utils.KWNResult;
import xslfo.utils.helpers.PageBreakHelper;

public class FOListBlock extends FOBlock implements ABlockWithSubordinateObjects, Cloneable, IPDFWritable, IVisitable
{
   /**
    * The list items in order. getAreaImpl, positionChildBlocks, tearOffLastChildren and
    * prependImpl remove from it or rebuild it, so after a split it holds only what remains on this
    * block.
    */
   private GenericList _children = new GenericList();
   
   public FOListBlock(RenderingContext rc)
   {
      super(rc);
   }
   
   public Object clone()
   {
      // The clone is given a list from GenericList.clone in place of the list reference that
      // super.clone carries over, so removing items on one block during splitting works on its own
      // list.
      FOListBlock clone = (FOListBlock) super.clone();
      if (_children!=null)
         clone._children = (GenericList)_children.clone();
      return clone;
   }
   
   public void add(FOListItem item)
   {
      _children.add(item);
      // Each added item is reparented, so an item taken from another block now reports this block
      // as its parent.
      item.setParent(this);
   }
   
   private void addFirst(FOListItem item)
   {
      // Inserting at index 0 lets tearOffLastChildren build its tail in the original order while
      // it takes items from the end.
      _children.Insert(0,item);
      item.setParent(this);
   }
   
   public GenericList getChildren()
   {
      return _children;
   }
   
   public void dumpPosition()
   {
      long ono = 0;
      // A block with no parent is traced with parent number 0.
      if (this.getParent() != null)
         ono = this.getParent().getObjectNumber();
      Trace.WriteLine("<"+this.getClass().getName()+" id='"+this.getObjectNumber()+"/"+ono+"'"
         + " x='"+area_x+"'" + " content.x='"+area_content_x+"'"  + " y='"+area_y+"'" + " height='"+area_blockProgressionDimension+"'"
         + ">");
      // Items are traced one level deeper, between the opening and closing tags.
      Trace.IndentLevel++;
      Iterator itemitr = _children.iterator();
      while(itemitr.hasNext())
      {
         FOListItem item = (FOListItem)itemitr.next();
         item.dumpPosition();
      }
      Trace.IndentLevel--;
      Trace.WriteLine("</"+this.getClass().getName()+">");
   }
   
   /**
    * Splits off the leading part of this list that fits into context.mps minus context.padding,
    * returning it as a new head block and leaving the rest in _children. It returns null when
    * nothing was taken and no page break ended the scan. An empty head comes back when the list is
    * empty, or when a page break ends the scan before anything is taken.
    */
   public FOBlock getAreaImpl(GetAreaContext context)
   {
      // On exit from this method, if we are returning a child area then we must
      // have removed it from our list.
      int blocksWithKeepWithNext = 0;
      FOListBlock head = new FOListBlock(context.rc);
      head.initialiseHead(this);
      if (_children.size()==0)
         return head;
      
      // Space available in the block-progression direction
      // (ignoring borders and padding).
      int available = context.mps - context.padding;
      FOListItem first = null; // avoid unassigned warning
      boolean terminatedByPageBreak = false;
      // While there is at least one list-item, and more space:
      while ((_children.size() - blocksWithKeepWithNext) > 0 && available > 0)
      {
         first = (FOListItem)_children.get(blocksWithKeepWithNext);

         // An item's resolved space before uses up room as well, so it counts toward the height.
         int height = first.area_blockProgressionDimension 
            + first.area_resolvedSpaceBefore;
         int pageBreakBefore = first.getPageBreakBefore();
         boolean pageBreakAfter = first.getPageBreakAfter();

         // Any nonzero page-break-before ends the scan, except at the top of a page, where the
         // break has already taken place.
         if (pageBreakBefore != 0 && !context.atTopOfPage)
            terminatedByPageBreak = true;

         if (terminatedByPageBreak || height > available)
            break;

         // If we're at the top of a page, we can move the first block (incl
         // blocks held back) to the page. If not, we can only move the first block
         // if it has no keep-with-next condition on it. If it does, we 
         // hold it back (subsequent blocks in the block also need to be held
         // back so as to not break vertical order)
         
         boolean moveImmediately = false;
         if (context.atTopOfPage)
         {
            moveImmediately = true;
         }
         else if (!first.keepWithNextWithinPage())
         {
            moveImmediately = true;
         }

         if (moveImmediately)
         {
            // Held-back items go in first so the vertical order in head is kept.
            while (blocksWithKeepWithNext > 0)
            {
               head.add ((FOListItem)_children.RemoveFirst());
               blocksWithKeepWithNext--;
            }
            head.add ((FOListItem)_children.RemoveFirst());
         }
         else
         {
            blocksWithKeepWithNext++;
         }
         // context is the caller's object, so the caller also sees this flag cleared, and only the
         // first item taken is treated as at the top of the page.
         context.atTopOfPage = false;   
         available -= height;
         // The break takes effect at the start of the next pass, before any further item is taken.
         if (pageBreakAfter)
            terminatedByPageBreak = true;
      } // end while there's a block
      // Every item was taken, so nothing is left to split.
      if (_children.size()==0)
         return head;

      // A split is tried only when no page break ended the scan and an item lies past the
      // held-back ones, namely the one that did not fit.
      if (!terminatedByPageBreak && blocksWithKeepWithNext < _children.size())
      {
         // The next item didn't fit whole, so take as much of it as fits
         // in the remaining space, using a context limited to that space.
         
         first = (FOListItem)_children.get(blocksWithKeepWithNext);
         GetAreaContext childContext = new GetAreaContext(context);
         childContext.mps = available;
         // The split item counts as at the top of the page only if the caller was at the top and
         // head is still empty.
         childContext.atTopOfPage = (context.atTopOfPage && head._children.size()==0);

         FOListItem startOfFirst = (FOListItem)first.getArea(childContext);

         // A null result means none of the item fit, and the held-back items then stay in
         // _children for the next area.
         if (startOfFirst!=null)
         {
            // A part of the item was returned, so the held-back blocks
            // move into the head ahead of it.
            while (blocksWithKeepWithNext > 0)
            {
               head.add ((FOListItem)_children.RemoveFirst());
               blocksWithKeepWithNext--;
            }
            head.add(startOfFirst);
            context.atTopOfPage = false;
         }
         
         // Nothing was taken at all, so null tells the caller the list cannot start in this space.
         if (head._children.size()==0 && startOfFirst==null)
         {
            return null;
         }
      } // end if not terminated by page break
      else if (!terminatedByPageBreak && head._children.size()==0)
         return null;
      // Reached with a non-empty head, or after a page break with whatever was taken, possibly
      // nothing.
      return head;
   }
   
   /**
    * Returns true at the first item that has page-break-after, or whose page-break-before causes a
    * break while not at the top of a page. Because && binds tighter than ||, page-break-after
    * counts even at the top. Only the first item can be treated as at the top, since the flag is
    * cleared after each item.
    */
   public boolean containsChildrenWithPageBreaks(boolean currentlyAtTopOfPage)
   {
      Iterator childitr = _children.iterator();
      while(childitr.hasNext())
      {
         FOListItem child = (FOListItem)childitr.next();
         int pageBefore = child.getPageBreakBefore();
         boolean pageAfter = child.getPageBreakAfter();
         if (pageAfter || PageBreakHelper.causesBreak(pageBefore) && !currentlyAtTopOfPage)
            return true;
         currentlyAtTopOfPage = false;
      }
      return false;
   }
   
   public GenericList getListItems()
   {
      return _children;
   }
   
           public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent)
           {
      // A reference area works out its own rotation, and that value, not the parent's, is passed
      // down to the items.
      if (this instanceof AReferenceArea)
        orientationOfParent = this.calculateRotation(orientationOfParent);
            super.calcTraits(orientationOfParent);
            		Iterator itemitr = _children.iterator();
            		while(itemitr.hasNext())
            		{
                  FOListItem item = (FOListItem) itemitr.next();
                  item.calculateTraitsRecursively(rc, orientationOfParent);
            		}
           }

           public KWNResult getKeepWithNext()
           {
      // The block's own keep in column or page takes precedence. Otherwise the last item's keep is
      // used and marked keepIsOnChild, because that item is the one next to whatever follows the
      // list.
      KWNResult result = super.getKeepWithNext();
      if (result.column || result.page)
        return result;
      if (_children!=null && _children.size()>0)
      {
        FOListItem last = (FOListItem) _children.last();
        result = last.getKeepWithNext();
        result.keepIsOnChild = true;
      }
      return result;
           }

   public boolean isEmpty()
   {
    return _children==null || _children.size()==0;
   }

   private void checkDimensionsAreValid()
   {
      // If either width is zero or negative, both are set to 5000. The properties fetched by codes
      // 224 and 225 are then compared, and a warning is logged when the first is not smaller than
      // the second.
      if (this.area_inlineProgressionDimension<=0 || this.area_content_inlineProgressionDimension<=0) 
      {
        // Then create valid ones, to stop an overflow or misstep
        area_content_inlineProgressionDimension = 5000;
        this.area_inlineProgressionDimension = 5000;
        Logger.getLogger().warning("A fo:list-block has width < 0 ");
        Property proBetween = this.get ((short) 225);
        Property proSep = this.get ((short) 224);
        if (proSep.getMps(this) >= proBetween.getMps(this))
        {
           Logger.getLogger().warning("The 224 '"+proSep.getString(this)+"'"
                                         + " should be less than the "+225+" '"+proBetween.getString(this)+"'");
        }
      }
   }

   public void positionChildBlocks(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
   {
      // Runs first so that this block's widths are positive before any item is positioned against
      // it.
      this.checkDimensionsAreValid();

      int cumulativeBlockProgressionDimension = 0;
      FOListItem prev = null;
      
      // Items are scanned from a copy while _children is rebuilt with only the items kept, so
      // items dropped after a discarded overflow stop being children.
      GenericList candidates = new GenericList(_children);
      // We will be adding good regions back onto _children.
      _children = new GenericList();
      boolean copyingBlocksOffEndOfPage = false;

// 1. Position all child objects on the grid (overflow occurs if required)
// 2. Once the page is filled, copy the remaining items back unpositioned.
// 3. When overflow is discarded, keep only the part of the overflowing
//   item that fits and drop the rest.

      Iterator itemitr = candidates.iterator();
      while(itemitr.hasNext())
      {
         FOListItem item = (FOListItem) itemitr.next();
         if (copyingBlocksOffEndOfPage)
         {
               _children.add(item);
               continue;
         }

         // Spacing resolves the gap between the previous kept item and this one. The gap is stored
         // as the item's space before, which recalcOwnBPDAfterLockCheck adds into the block
         // height.
         spacing.update(prev, item);
         int combinedGap = spacing.resolvedSpace;

         item.area_resolvedSpaceBefore = combinedGap;

         // The item is placed at the running offset cumulativeBlockProgressionDimension from the
         // top of this block.
         SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    this.traits_orientation, controllingReferenceArea, 
                    this, item, 
                    cumulativeBlockProgressionDimension, 
                    1);

         Spacing childSpacing = spacing.spawnChild(item);

         // Each item is positioned under its own limit and overflow rule, with spacing spawned for
         // it so its contents resolve their own gaps.
         boolean discardItemOverflow = item.discardOverflow(pc.rc);
         int limit = item.blockProgressionDimensionLimit();
         item.positionChildBlocks(pc, controllingReferenceArea, limit, discardItemOverflow,
                                 childSpacing);

         // The last child's space after is folded back into this level's spacing before the next
         // item is handled.
         spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, item);

         int height = item.area_blockProgressionDimension;

         // Example: an item 40 high with a gap of 6 takes 46. With a limit of 100 and 60 already
         // used, 106 exceeds the limit, so the item does not fit.
         height += combinedGap;

         if ((cumulativeBlockProgressionDimension + height) <= blockProgressionDimensionLimit)
         {
// Item fits without overflow
            _children.add(item);
            cumulativeBlockProgressionDimension += height;
         }
         else
         {
// Item doesn't fit.
// The structure of the break is the same as in getAreaImpl.
            if (discardOverflow)
            {
               // To discard overflow, the item is split as if at the top of a fresh page with only
               // the space left and clipping set, so getArea returns just the part that fits.
               GetAreaContext context = new GetAreaContext();
               context.mps = blockProgressionDimensionLimit
                  - cumulativeBlockProgressionDimension;
               context.atTopOfPage = true;
               context.clipping=true;
               context.rc = pc.rc;
               // A non-null head is the part that fits; its height is recomputed and added. The
               // loop then ends, so the rest of this item and every later item are dropped.
               FOListItem head = (FOListItem)item.getArea(context);
               
               if (head!=null)
               {
                  head.recalcOwnBPD(pc.rc);
                  cumulativeBlockProgressionDimension+=head.area_blockProgressionDimension;
                  _children.add(head);
               }
               break;
            }
            else
            {
               // Without discarding, the item is kept whole and overflows the limit.
               _children.add(item);
               cumulativeBlockProgressionDimension += height;
            }
         }

         // Once the content runs off the page, later items are copied back unpositioned, and prev
         // stops advancing because no more gaps are resolved.
         if (canStopFormattingCosOffPage(blockProgressionDimensionLimit))
            copyingBlocksOffEndOfPage=true;
         else
            prev = item;
      } // end of for each list item

// Standard way to finish off method with a call that independent
// children have altered our height and that we must alter ours.
      recalcOwnBPD(pc.rc);
   }  // end of positionChildBlocks

   public void offsetChildren(int x, int y)
   {
      // Every item and, through its offsetChildren, its descendants move by the same x and y.
      Iterator childitr = _children.iterator ();
      while(childitr.hasNext())
      {
         ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
         child.offsetObject(x, y);
         child.offsetChildren(x, y);
      }
   }

   public int getEstimatedDepth()
   {
      // Items stack vertically, so the estimate is the sum of their estimates, also stored in
      // area_estimate.
      area_estimate = 0;
      Iterator childitr = _children.iterator ();
      while(childitr.hasNext())
      {
         FOListItem child = (FOListItem)childitr.next();
         area_estimate += child.getEstimatedDepth();
      }
      return area_estimate;
   }

// Used for error messages
   public String getBlockDescriptionForErrorMessages() 
   {
      return "list-block";
   }

  /*
  * Tears off the last child, together with any preceding children that
  * keep with next, into a new tail block.
  */
  
  public FOBlock tearOffLastChildren()
  {
    // Example: children A and B with keep-with-next, then C. C is torn off first, then B and A are
    // inserted before it, giving a tail of A, B, C and leaving this block empty. If A had no keep,
    // the tail would be B, C and A would stay. An empty list returns null.
    if (_children.size()>0)
    {
      FOListBlock tail = new FOListBlock(this._r);
      tail.initialiseTail(this);
      // The tail records this block as its original and takes the same parent.
      tail.setOriginalBlock(this);
      tail.setParent(this.getParent());
      
      while (_children.size()>0)
      {
        if (tail._children.size()==0)
        {
          // The last child is always torn off
          tail.add((FOListItem)_children.RemoveLast());
        }
        else
        {
          FOListItem row = (FOListItem) _children.last ();
          if (!row.keepWithNextWithinPage())
            break;
          else
            tail.addFirst((FOListItem)_children.RemoveLast());
        }
      }
      return tail;
    }
    else
      return null;
  }
  
  public FOBlock getFirstChild()
  {
    if (_children.size()>0)
      return (FOListItem)_children.first();
    else
      return null;
  }
  
  public FOBlock getLastChild()
  {
    if (_children.size()>0)
      return (FOListItem)_children.last();
    else
      return null;
  }

  public boolean allChildrenHaveKeepWithNext()
  {
    // An empty list also returns true.
    Iterator childitr = _children.iterator ();
    while(childitr.hasNext())
    {
      ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
      if (!child.keepWithNextWithinPage())
        return false;
    }
    return true;
  }
  
  public boolean onlyOneChild()
  {
    return (_children.size()==1);
  }
  
  protected List getChildrenForSplitting()
  {
    // Splitting works directly on the live child list.
    return _children;
  }

  protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit()
  {
    // Returns null, unlike a list item, which returns its label and body.
    return null;
  }

  public void recalcOwnBPDAfterLockCheck (RenderingContext rc)
  {
     // When height runs in the block-progression direction, it is borders and padding plus each
     // item's space before, space after and height. Example: padding 4 and items (2, 0, 20) and
     // (3, 1, 10) give 4 + 22 + 14 = 40. Any specified dimension is then applied by
     // setDownPageDimensionIfSpecified.
     if (this.heightIsBPD())
     {
           this.area_blockProgressionDimension = amountOfBlockPDBordersAndPadding ();
           		 Iterator itemitr = _children.iterator ();
           		 while(itemitr.hasNext())
           		 {
               FOListItem item = (FOListItem) itemitr.next();
               this.area_blockProgressionDimension += item.area_resolvedSpaceBefore;
               this.area_blockProgressionDimension += item.area_resolvedSpaceAfter;
               this.area_blockProgressionDimension += item.area_blockProgressionDimension;
         }
         setDownPageDimensionIfSpecified(rc);
      }
      else
         setInlineProgressionDimensionIfSpecified(rc);
   }

   public void getNestedFootnotes (GenericList here)
   {
      if (_children!=null)
      {
            // Footnotes are gathered into here in item order.
            Iterator childitr = _children.iterator ();
            while(childitr.hasNext())
            {
            FOListItem child = (FOListItem)childitr.next();
            child.getNestedFootnotes(here);
         }
      }
   }

   public void getNestedFootnoteAnchorIds (GenericList here)
   {
      if (_children!=null)
      {
          		 // Anchor ids are gathered into here in item order.
          		 Iterator childitr = _children.iterator ();
          		 while(childitr.hasNext())
          		 {
            FOListItem child = (FOListItem)childitr.next();
            child.getNestedFootnoteAnchorIds(here);
         }
      }
   }

   public IPDFWriter getWriter()
   {
      return new PDFFOListBlockWriter ();
   }
   
   public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
   {
      // This block's relative positioning is applied before its items handle their own.
      super.applyAnyRelativePositioning();
      if (_children!=null)
      {
           		 Iterator childitr = _children.iterator ();
           		 while(childitr.hasNext())
           		 {
            FOListItem child = (FOListItem)childitr.next();
            child.performPostLayoutExpansionAndAlignment(rc);
         }
      }
   }

   public int getImpliedIPDOfChildren()
   {
      // Items are stacked, so the implied width is the widest item's, or 0 when there are none.
      int width = 0;
      if (_children!=null)
      {
           		 Iterator childitr = _children.iterator ();
           		 while(childitr.hasNext())
           		 {
             FOListItem child = (FOListItem)childitr.next();
             width = Math.max(width, child.getImpliedIPD());
           }
      }
      return width;
   }

   public boolean prependImpl(ObjectWithAttributes other)
   {
      // Merges a preceding piece of the same list into the front of this one, emptying the other's
      // list, and always returns true.
      FOListBlock othercomp = (FOListBlock) other;
      if ((othercomp._children==null) || (othercomp._children.size()==0))
      {
        return true;
      }
      if (_children==null || (_children.size()==0))
      {
        // Removing from the other's end and pushing each item to the front here keeps the order:
        // A, B arrive as A, B.
        while(othercomp._children.size()!=0)
        {
          ObjectWithAttributes child = (ObjectWithAttributes) othercomp._children.RemoveLast();
          child.setParent(this);
          _children.push_front(child);
        }
        return true;
      }

      ObjectWithAttributes lastOnOther = (ObjectWithAttributes)othercomp._children.last();
      ObjectWithAttributes firstOnThis = (ObjectWithAttributes)this._children.first();
      // When the boundary items come from the same original item and the first item here takes in
      // the other's last, that last item is dropped rather than added, joining the two pieces of
      // one item.
      if (lastOnOther.isSameOriginalBlockOrLineset(firstOnThis) && firstOnThis.prepend(lastOnOther))
        othercomp._children.RemoveLast();
      while(othercomp._children.size()!=0)
      {
        ObjectWithAttributes child = (ObjectWithAttributes)othercomp._children.RemoveLast();
        // Each moved item is reparented to this block.
        child.setParent(this);
        this._children.push_front(child);
      }
      return true;
   }
   
   public void accept(IVisitor visitor)
   {
       // The visitor sees the block before its items.
       visitor.visit(this);
       if (_children!=null)
          _children.accept(visitor);
   }
} // End of class FOListBlock
