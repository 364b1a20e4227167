/*
 * Lays out one list item made of an optional label and an optional body that sit side by side.
 * getAreaImpl splits the label and then the body into the same space, and returns a head only when
 * each present part yields something; if the body yields nothing, the label's taken content is put
 * back. positionChildBlocks places both parts at the top of the item with separate spacing states,
 * and the item's height is the taller of the two. The other methods pass each call to the label
 * and then the body, adding their widths but taking the greater of their depths.
 */
package xslfo.formattingobjects;

import system.Trace;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFFOListItemWriter;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.AReferenceArea;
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
import xslfo.utils.helpers.PageBreakHelper;

public class FOListItem extends FOBlock implements Cloneable, IPDFWritable, IVisitable 
{
   /**
    * Label and body are each optional, so every method checks for null before using them.
    */
   private FOListItemLabel _label;

   private FOListItemBody _body;

   public FOListItem(RenderingContext rc)
   {
      super(rc);
   }

    public Object clone()
    {
        FOListItem clone = (FOListItem)super.clone();
        if (_label!=null)
            clone._label = (FOListItemLabel)_label.clone();
        if (_body!=null)
            clone._body = (FOListItemBody)_body.clone();
        return clone;
    }

   public void setLabel(FOListItemLabel label)
   {
      // Assigning the label also reparents it, so callers need not set its parent.
      _label = label;
      _label.setParent(this);
   }

   public FOListItemLabel getLabel()
   {
      return _label;
   }

   public void setBody(FOListItemBody body)
   {
      _body = body;
      _body.setParent(this);
   }

   public FOListItemBody getBody()
   {
      return _body;
   }
   
    public void dumpPosition()
    {
      // The label is traced before the body, one indent level deeper.
      Trace.WriteLine("<"+this.getClass().getName()+" id='"+this.getObjectNumber()+"/"+this.getObjectNumberOfParent()+"'"
         + " x='"+area_x+"'" + " y='"+area_y+"'" + " height='"+area_blockProgressionDimension+"'"
         + ">");
      Trace.Indent();
      if (_label!=null)
        _label.dumpPosition();
      if (_body!=null)
        _body.dumpPosition();
      Trace.Unindent();
      Trace.WriteLine("</"+this.getClass().getName()+">");
    }
    
   public boolean isReferenceArea() { return false; }

   public FOBlock getAreaImpl(GetAreaContext context)
   {
      FOListItem head = new FOListItem(_r);
      head.initialiseHead(this);

      // An item whose page-break-before causes a break cannot start in this space, so null is
      // returned before anything is taken.
      int pageBefore = this.getPageBreakBefore();
      if (PageBreakHelper.causesBreak(pageBefore))
         return null;

      // Label and body each get the full available space, because they share the same vertical
      // range and do not stack.
      int available = context.mps - context.padding;
      FOListItemLabel labelHead = null;

      if (_label!=null)
      {
          GetAreaContext childContext = new GetAreaContext(context);
         childContext.mps = available;

         labelHead = (FOListItemLabel)_label.getArea(childContext);
         // If the label yields nothing, the whole item stays where it is.
         if (labelHead==null)
            return null;
         head.setLabel(labelHead);
      }
      if (_body!=null)
      {
         GetAreaContext childContext = new GetAreaContext(context);
         childContext.mps = available;

         FOListItemBody bodyHead = (FOListItemBody)_body.getArea(childContext);
         if (bodyHead==null)
         {
            // The label had content taken from it but the body didn't fit,
            // so the label head's children are added back to the original
            // label so that it is left unchanged.
            if (_label!=null && labelHead!=null)
            {
               // Children are re-inserted from last to first at the front of the label, so they
               // end up in their original order ahead of what the label kept.
               GenericList children = labelHead.getChildren();
               if (children!=null)
                  for (int i = children.size()-1; i>=0; i--)
                     _label.addFirst((ACompositeChild)children.get(i));
            }
            return null;
         }
         head.setBody(bodyHead);
      }
      // The head holds the taken label and body, for whichever of the two exist.
      return head;
   }

    public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent)
    {
      if (this instanceof AReferenceArea)
        orientationOfParent = this.calculateRotation(orientationOfParent);
      super.calcTraits(orientationOfParent);
      if (_label!=null)
        _label.calculateTraitsRecursively(rc, orientationOfParent);
      if (_body!=null)
        _body.calculateTraitsRecursively(rc, orientationOfParent);
    }

   public void positionChildBlocks(PositioningContext pc, ObjectWithAttributes controllingReferenceArea, int blockProgressionDimensionLimit, boolean discardOverflow, Spacing spacing)
   {
      // This stays 0, so label and body are both placed at the top of the item, side by side.
      int cumulativeBlockProgressionDimension = 0;

      Spacing copy = (Spacing)spacing.clone();

      // Label and body each start from the same spacing state.
      Spacing childSpacingLabel = spacing.spawnChild(_label);
      Spacing childSpacingBody = copy.spawnChild(_body);
      if (_label!=null)
      {
         SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    this.traits_orientation, controllingReferenceArea, 
                    this, _label, 
                    cumulativeBlockProgressionDimension, 
                    1);
         this._label.positionChildBlocks (pc, controllingReferenceArea,
                          this._label.blockProgressionDimensionLimit(), this._label.discardOverflow(pc.rc),
                          childSpacingLabel);
      }
      if (_body!=null)
      {
         SingleColumnRegionLayoutManager.positionChildBlock(pc,
                    this.traits_orientation, controllingReferenceArea, 
                    this, _body, 
                    cumulativeBlockProgressionDimension, 
                    1);
         this._body.positionChildBlocks (pc, controllingReferenceArea,
                          this._body.blockProgressionDimensionLimit(), this._body.discardOverflow(pc.rc),
                          childSpacingBody);
      }

      // The space after of both children is folded into the parent's spacing in one call, once
      // both are positioned.
      spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacingLabel, childSpacingBody, _label, _body);

// Standard way to finish off method with a call that independent
// children have altered our height and that we must alter ours.
      recalcOwnBPD(pc.rc);
   }
   
   public void offsetChildren(int x, int y)
   {
      if (_label!=null)
      {
         _label.offsetObject (x, y);
         _label.offsetChildren (x, y);
      }
      if (_body!=null)
      {
         _body.offsetObject (x, y);
         _body.offsetChildren (x, y);
      }
   }

   public int getEstimatedDepth()
   {
      int label = 0;
      int body = 0;
      if (_body!=null)
        body = _body.getEstimatedDepth();
      if (_label!=null)
        label = _label.getEstimatedDepth();
      // Label and body run alongside each other, so the deeper of the two sets the item's depth.
      area_estimate = Math.max(label,body);
      return area_estimate;
   }

   protected GenericList getChildrenWhichWouldNeedToSplitForThisToSplit()
   {
      // Label and body, in that order, are the children that must split for the item to split.
      GenericList values = new GenericList();
      if (_label!=null)
        values.add(_label);
      if (_body!=null)
        values.add(_body);
      return values;
   }

   public void recalcOwnBPDAfterLockCheck (RenderingContext rc)
   {
     if (this.heightIsBPD())
     {
       int bodyHeight = 0;
       if (_body!=null)
       {
         bodyHeight += _body.area_resolvedSpaceBefore;
         bodyHeight += _body.area_blockProgressionDimension;
       }
       int labelHeight = 0;
       if (_label!=null)
       {
         labelHeight += _label.area_resolvedSpaceBefore;
         labelHeight += _label.area_blockProgressionDimension;
       }
      this.area_blockProgressionDimension = amountOfBlockPDBordersAndPadding ();
      // Height is borders and padding plus the taller of label and body, each counted with its
      // space before. Example: label 12 with no space, body 30 with 2 space, padding 4 gives 4 +
      // 32 = 36.
      this.area_blockProgressionDimension += Math.max(bodyHeight, labelHeight);

      setBlockProgressionDimensionIfSpecified(rc);
     }
     else
        setInlineProgressionDimensionIfSpecified(rc);
   }

   public void getNestedFootnotes (GenericList here)
   {
      if (_label!=null)
         _label.getNestedFootnotes(here);
      if (_body!=null)
         _body.getNestedFootnotes(here);
   }

   public void getNestedFootnoteAnchorIds (GenericList here)
   {
      if (_label!=null)
         _label.getNestedFootnoteAnchorIds(here);
      if (_body!=null)
         _body.getNestedFootnoteAnchorIds(here);
   }

   public IPDFWriter getWriter()
   {
      return new PDFFOListItemWriter ();
   }

   public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
   {
      super.applyAnyRelativePositioning();
      if (_label!=null)
      {
         _label.performPostLayoutExpansionAndAlignment(rc);
      }
      if (_body!=null)
      {
         _body.performPostLayoutExpansionAndAlignment(rc);
      }
   }
   
   public int getImpliedIPDOfChildren()
   {
      int width = 0;
      int full = 0;
      if (_label!=null)
      {
        // Label and body sit side by side inline, so their implied widths are added; the later max
        // with 0 keeps the result from going negative.
        full += this._label.getImpliedIPD();
      }
      if (_body!=null)
      {
        full += this._body.getImpliedIPD();
      }
      width = Math.max(width, full);
      return width;
   }
   
   public boolean prependImpl(ObjectWithAttributes other)
   {
      FOListItem othercomp = (FOListItem) other;
      if ((othercomp._label==null) && (othercomp._body==null))
        return true;
      // For each part, one missing here is taken over from the other item and reparented, while an
      // existing one takes in the other's part through prepend. True is always returned.
      if (_label==null)
      {
        if (othercomp._label!=null)
        {
          _label = othercomp._label;
          _label.setParent(this);
        }
      }
      else 
      {
        if (othercomp._label!=null)
          _label.prepend(othercomp._label);
      }
      if (_body==null)
      {
        if (othercomp._body!=null)
        {
          _body = othercomp._body;
          _body.setParent(this);
        }
      }
      else 
      {
        if (othercomp._body!=null)
          _body.prepend(othercomp._body);
      }
      return true;
   }
   
   public void accept(IVisitor visitor)
   {
      // Visits this item, then the label, then the body.
      visitor.visit(this);
      if (_label!=null)
         _label.accept(visitor);
      if (_body!=null)
         _body.accept(visitor);
   }
}
