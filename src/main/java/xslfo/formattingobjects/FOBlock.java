package xslfo.formattingobjects;

import java.util.Iterator;
import java.util.List;

import system.Trace;
import system.TypeHelper;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.UA2;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.AReferenceArea;
import xslfo.interfaces.AnFOWithMoreThanOneBlockHorizontally;
import xslfo.interfaces.AnObjectWhichCanBeSplit;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.interfaces.IContainBlocksForSpaceResolution;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.interfaces.MinContent;
import xslfo.layout.PositioningContext;
import xslfo.layout.SingleColumnRegionLayoutManager;
import xslfo.layout.Spacing;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.properties.Property;
import xslfo.properties.compound.KeepInherit;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;
import xslfo.utils.KWNResult;
import xslfo.utils.OrientationHelper;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.XMLContext;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;
import xslfo.utils.helpers.SeparationHelper;

/**
 * Abstract base class for all FO's that are block level (display in the
 * block progression dimension).
 */
public abstract class FOBlock
    extends ObjectWithAttributes
    implements AnObjectWithBorders, ACompositeChild, AnObjectWhichCanBeSplit,
        Cloneable, IVisitable
{
    /**
     * Is this FOBlock a child of another FOBlock?
     */
    public void setIsContainedInBlock(boolean contained)
    {
        // A bit is cleared with XOR only after checking it is set, because XOR on a clear bit
        // would set it.
        if(contained)  {
            _flags |= CONTAINED_IN_BLOCK;
        }
        else if((_flags & CONTAINED_IN_BLOCK) != 0)   {
            _flags ^= CONTAINED_IN_BLOCK;
        }
    }

    /**
     * Is this FOBlock a child of another FOBlock?
     */
    public boolean isContainedInBlock()    {
        return ((_flags & CONTAINED_IN_BLOCK) != 0);
    }

    /**
     * Subtract the MPS values of the start and end properties from mps.
     * @param mps value to subtract from
     * @param startAttrId id of the start property
     * @param endAttrId id of the end property
     */
    protected int subtractStartAndEnd(int mps, short startAttrId, short endAttrId)
    {
        // Example: 100000 - 5000 - 3000 = 92000. The result is not clamped and may go negative.
        Property start = get(startAttrId);
        int p1 = start.getMps(this);
        Property end = get(endAttrId);
        int p2 = end.getMps(this);

        mps -= p1;
        mps -= p2;
        return mps;
    }

    private boolean _startsNewColumn;

    public FOBlock(RenderingContext rc)
    {
        super(rc);
    }

    /**
     * Constructor taking attributes.
     */
    public FOBlock(XMLContext context, GenericMap attrs)
    {
        super(context.rc);
        createProperties(context, attrs);
    }

    public Object clone()
    {
        FOBlock clone = (FOBlock)super.clone();
        return clone;
    }

    public void getBorders(RenderingContext rc, SegmentListHolder append,
                           GenericList putBackgroundImagesHere, boolean backgroundOnly)
    {
        // Borders are created only if some are present. The background creator is always asked.
        if(_borders.hasAny())   {
            BorderCreator cr = rc.getBorderCreator(this, this, traits, append);
            cr.createBorders(rc, this, backgroundOnly);
        }
        BackgroundCreator bc = rc.getBackgroundCreator(this, this, traits, append, putBackgroundImagesHere);
        bc.createBackground(rc, this, backgroundOnly);
    }

    /**
     * Before: borders plus padding, then after padding plus after border. Example: 6000 + 4000 +
     * 2000 = 12000.
     */
    public int amountOfBlockPDBordersAndPadding()
    {
        int start = this.amountOfBorderAndPaddingBefore();
        int pad;
        pad = this.getPaddingAfter();
        start += getBorderWidthAfter();
        return start + pad;
    }

    /**
     * The same sum in the inline direction, using the start and end values.
     */
    public int amountOfInlinePDBordersAndPadding()
    {
        int start = this.amountOfBorderAndPaddingStartEx();
        int pad;

        pad = this.getPaddingEndEx();
        start += getBorderWidthEndEx();
        
        return start + pad;
    }

    protected int amountOfBlockPDPadding()
    {
        int start = this.getPaddingBefore() +
                    this.getPaddingAfter();
        return start;
    }
    
    /**
     * Go up the tree til we get to a fo:flow or fo:static-content
     */
    public FlowOrStaticContent getContainingFlowOrStaticContent()   {
        // The search starts at the parent and throws if no ancestor matches.
        ObjectWithAttributes parent = getParent();
        while((parent != null) && (!(parent instanceof FlowOrStaticContent)))  {
            parent = parent.getParent();
        }
        if(parent == null)  {
            throw new LANLENORException("Cannot locate parent flow of block");
        }
        return (FlowOrStaticContent)parent;
    }
    
    public FOFlow getContainingFlow()   {
        ObjectWithAttributes parent = getParent();
        while((parent != null) && (!(parent instanceof FOFlow)))  {
            parent = parent.getParent();
        }
        if(parent == null)  {
            throw new LANLENORException("Cannot locate parent flow of block");
        }
        return (FOFlow)parent;
    }
 
    /**
     * Write out the current position of this block with xml tags.
     * Useful for debugging layout engine
     */
    public void dumpPosition()  {
        Trace.WriteLine("<" + this.getClass().getName() + " x='" + area_x +
                "'" + " y='" + area_y + "'" + 
                " height='" + area_blockProgressionDimension + "'" + ">");
        Trace.Indent();
        Trace.Unindent();
        Trace.WriteLine("</" + this.getClass().getName() + ">");
    }

    /**
     * Given a width for the content area of a block, work out the overall width
     * taking into account padding and borders.
     */
    public int expandContentWidthToGetBlockWidth(int contentWidth) {
        // Example: content 100000 with 8000 of inline borders and padding gives 108000.
        contentWidth += amountOfBordersAndPaddingInline();
        return contentWidth;
    }

    /**
     * Do any necessary processing before calculating indents.
     * @param rc
     */
    public void processBeforeCalculatingIndents(RenderingContext rc)  {
    }

    /**
     * Calculate traits using the orientation of the parent.
     * @param rc
     * @param orientationOfParent
     */
    public void calculateTraitsRecursively(RenderingContext rc, int orientationOfParent) {
        calcTraits(orientationOfParent);
    }

    /**
     * Description of this object used in error messages.
     */
    public String getBlockDescriptionForErrorMessages()   {
        return "block";
    }

    /**
     * Get the part of this block which fits in the given context.
     * Returns null here.
     */
    public FOBlock getAreaImpl(GetAreaContext context)
    {
        return null;
    }

    /**
     * See if the space before is too big to begin formatting here
     */
    private boolean spaceBeforeIsTooBig(GetAreaContext context)    {
        // At the top of a page the space before never blocks formatting; getArea drops it instead
        // if nothing fits. Elsewhere only a strictly larger space fails, so a space equal to mps
        // is allowed.
        if(context.atTopOfPage) {
            return false;
        }
        if(area_resolvedSpaceBefore > context.mps)   {
            return true;
        }
        return false;
    }

    private boolean paddingIsTooBig(GetAreaContext context) {
        // context.padding must be set before this is called. The same top-of-page exemption and
        // strict comparison apply.
        if(context.atTopOfPage) {
            return false;
        }
        else if(context.padding > context.mps)   {
            return true;
       }
        return false;
    }

    /**
     * If we have a keep together and the gap between here and the
     * end of our page/column is less than this area (including padding
     * etc.), don't format it.
     */
     private boolean keepTogetherAndNotAtTopOfPage(GetAreaContext context,
             GetAreaContext childContext)  {
         // Outside column rearrangement, keep-together refuses only when not at the top of the
         // page. During rearrangement it refuses even at the top. In both cases it refuses only
         // when the whole height strictly exceeds the child mps.
         if(!childContext.inColumnRearrange) {
             if((keepTogetherInPageOrColumn(childContext.mps)) && (!context.atTopOfPage))  {
                 if(area_blockProgressionDimension > childContext.mps)  {
                     return true; 
                 }
             }
         }
         else if((keepTogetherInPageOrColumn(childContext.mps)))  {
                 if(area_blockProgressionDimension > childContext.mps)  {
                     return true; 
                 }
         }
         return false;
     }

    
     /**
      * Do widows and orphans prevent this from being split?
      * <p>
      * Default value is false
      * @param widows
      * @param orphans
      */
     protected boolean widowsAndOrphansPreventSplit(int widows, int orphans)  {
         return false;
     }
 
    /**
     * Return the children to be used when determining if an FO can be split. 
     */
    protected List getChildrenForSplitting()  {
        return null;
    }
 
     protected int sizeOfHeader()   {
         return 0;
     }
     
     protected int sizeOfTrailer()   {
         return 0;
     }

    public boolean canBeSplit(GetAreaContext inputContext)
    {
        GetAreaContext context = new GetAreaContext(inputContext);

        /* Is it capable of being split at all?
         * ===================================================================
         */
        if(spaceBeforeIsTooBig(context)) {
            return false;
        }
        // The padding must be stored before paddingIsTooBig reads it.
        context.padding = amountOfBlockPDBordersAndPadding();
        if(paddingIsTooBig(context)) {
            return false;
        }

        /*
         * We can simply return true if the area can now fit 
         */
        if(this.area_blockProgressionDimension < context.mps)  {
            return true;
        }

        /*
         * Should we not split it because it must be kept on one page?
         * =============================================================
         */
        GetAreaContext childContext = new GetAreaContext(context);
        // Example: mps 50000, space before 6000, padding 4000, header 3000 and trailer 2000 leave
        // a child mps of 35000.
        childContext.mps = context.mps - area_resolvedSpaceBefore - context.padding;
        childContext.mps -= this.sizeOfHeader();
        childContext.mps -= this.sizeOfTrailer();
        if(keepTogetherAndNotAtTopOfPage(context, childContext))    {
            return false;
        }
            
        /*
         * Do we have enough widows and orphans ?
         * =======================================
         */
        // 142 = orphans, 143 = widows
        int orphans = this.get((short)142).getInteger();
        int widows = this.get((short)143).getInteger();
        if(widowsAndOrphansPreventSplit(widows, orphans)) {
            return false;
        }
        
        
        /*
         * If there is no space left, no point in trying to split
         */
        int available = context.mps - context.padding - area_resolvedSpaceBefore;
        if(available <= 0) {
            return false;
        }

        /*
         * Check if the kids (if any) will fit on this page
         * ==================================================
         */
        boolean result = false;

        // FOs with several blocks side by side need every horizontal child to be splittable. Other
        // FOs check their vertical chain of children.
        if(this instanceof AnFOWithMoreThanOneBlockHorizontally) {
            result = this.canBeSplitMoreThanOneBlockAcross(context, childContext, available);
        }
        else    {
            result = this.canBeSplitOneBlockAcross(context, childContext, available);
        }
        return result;
    }
    
    /**
     * Can an FO which contains a maximum of only one block in the horizontal 
     * dimension be split? (e.g. fo:block can only contain one or more block 
     * children vertically)
     * @param context
     * @param childContext
     * @param available
     */
    public boolean canBeSplitOneBlockAcross(GetAreaContext context, GetAreaContext childContext, int available) {
        List children = getChildrenForSplitting();
        // No children means the block cannot be split, whereas a horizontal FO with no cells
        // returns true.
        if((children == null) || (children.size() == 0)) {
            return false;
        }

        int heightOfKwnChildren = 0;
        /*
         * Sum the heights of the first child and the children kept with it
         */
        ObjectWithAttributes firstChild = (ObjectWithAttributes)children.get(0);
        Iterator childitr = children.iterator();
        while(childitr.hasNext())   {
            ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
            if(TypeHelper.ReferenceEquals(firstChild, child)) {
                heightOfKwnChildren += child.area_blockProgressionDimension;
            } else if(child.keepWithNextWithinPage()) {
                heightOfKwnChildren += child.area_blockProgressionDimension;
            } else {
                break;
            }
        }
       // If the kept group fits strictly within the available space, a split can happen after it.
       if(heightOfKwnChildren < available) {
            return true;
        }
        /*
         * Need to split one of the below components
         */
        else   {
            GenericList childrenWhichWouldNeedToSplitForThisToSplit =
                getChildrenWhichWouldNeedToSplitForThisToSplit();
            // A null list means no child can take the split, so neither can this block.
            if(childrenWhichWouldNeedToSplitForThisToSplit == null)  {
                return false;
            }
            Iterator childitr1 = childrenWhichWouldNeedToSplitForThisToSplit.iterator();
            while(childitr1.hasNext())   {
                ObjectWithAttributes child = (ObjectWithAttributes)childitr1.next();
                // Every listed child must be splittable in the child context. A child not
                // implementing AnObjectWhichCanBeSplit blocks the split.
                if(child instanceof AnObjectWhichCanBeSplit) {
                    AnObjectWhichCanBeSplit ano = 
                        (AnObjectWhichCanBeSplit)child;
                    if(!ano.canBeSplit(childContext))   {
                        return false;
                    }
                }
                else   {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Can an FO which contains more than one block horizontally be split? 
     * (e.g. fo:table-row can contain one or more block children horizontally)
     * @param context
     * @param childContext
     * @param available
     */
    public boolean canBeSplitMoreThanOneBlockAcross(GetAreaContext context, GetAreaContext childContext, int available) {
        AnFOWithMoreThanOneBlockHorizontally itf = (AnFOWithMoreThanOneBlockHorizontally)this;
        GenericList cells = itf.getHorizontalChildren();
        // With no cells there is nothing to prevent the split.
        if((cells == null) || (cells.size() == 0)) {
            return true;
        }

        Iterator childitr = cells.iterator();
        while(childitr.hasNext())   {
            ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
            // As in the vertical case, one unsplittable or non-splittable-type cell blocks the
            // whole row.
            if(child instanceof AnObjectWhichCanBeSplit) {
                AnObjectWhichCanBeSplit ano = (AnObjectWhichCanBeSplit)child;
                if(!ano.canBeSplit(childContext))   {
                    return false;
                }
            }
            else   {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the child/ren which must be able to be split
     * for this to be split
     */
    protected abstract GenericList getChildrenWhichWouldNeedToSplitForThisToSplit();
 
    /**
     * Do nothing here.
     */
    protected void performPostSplitPatching(RenderingContext rc)   {
    }

    
    /**
     * Get area should return:-
     * <ul>
     * <li> null if couldn't fit
     * <li> a new area comprising the part that could fit on this page
     * </ul>
     *  @param context
     *  @return The area FO or null if no area could be found.
     */
    public FOBlock getArea(GetAreaContext context)
    {
        FOBlock head = null;
        /*
         * See if there is insufficient space before to begin formatting here
         */
        if(spaceBeforeIsTooBig(context))  {
            return null;
        }
        // This writes padding into the caller's context, whereas canBeSplit works on a new context
        // built from its input.
        context.padding = amountOfBlockPDBordersAndPadding();
        if(paddingIsTooBig(context)) {
            return null;
        }
        
        GetAreaContext childContext = new GetAreaContext(context);
        // Unlike canBeSplit, header and trailer sizes are not subtracted here.
        childContext.mps = context.mps - area_resolvedSpaceBefore - context.padding;
        // With clipping, keep-together is not allowed to refuse the area.
        if(!context.clipping) {
            //Do not attempt keep together for clipping
            if(keepTogetherAndNotAtTopOfPage(context, childContext))    {
                return null;
            }
        }

        // Read before getAreaImpl runs, so the head's part number reflects the state before this
        // split attempt.
        boolean hadBeenSplit = this.hasBeenSplit();
        head = getAreaImpl(childContext);
        
        /*
         * If nothing fitted at the top of the page because the space before
         * is too big, drop the space before and try again.
         */
        boolean atTopOfPage = context.atTopOfPage;
        // The retry happens only at the top of a page with a positive space before. It sets
        // area_resolvedSpaceBefore to 0 on this block for good, not just for this attempt. The log
        // divides by 1000 to print points, so 36500 is printed as 36, because integer division
        // truncates.
        if((head == null) && (atTopOfPage) && 
                 ((area_resolvedSpaceBefore > 0))) {
            Logger.getLogger().warning("object at " +
                   this.getXMLLocation() +
                   " with space before = " + 
                   area_resolvedSpaceBefore/1000 + "pts is too big to fit on page, reducing space before to 0");
            childContext.atTopOfPage = true;
            area_resolvedSpaceBefore = 0;
            head = getAreaImpl(childContext);
        }
        
        // Part numbers: the head gets 0 when this block was never split and 1 when it is a piece
        // cut from an already split block. This block then becomes 2, the remainder.
        if(head != null)   {
            if(hadBeenSplit)   {
                head.setPart(1);
            }
            else   {
                head.setPart(0);
            }
            setPart(2);
            // Patching runs before both heights are recalculated, so the recalculated values
            // include whatever the patching changed.
            head.performPostSplitPatching(context.rc);
            /*
             * Recalculate the heights of both parts after the split
             */
            head.recalcOwnBPD(context.rc);
            recalcOwnBPD(context.rc);
            head.setOriginalBlock(this);

            // 97 = height
            if(((head.area_blockProgressionDimension + head.area_resolvedSpaceBefore) > context.mps) &&
                    (!hasProperty((short)97))) {
                boolean showMessage = false;
                if(this instanceof FOTableRow) {
                int diff = head.area_blockProgressionDimension - context.mps;
                    FOTableRow row = (FOTableRow)this;
                    SeparationHelper.isSeparate(this);
                    int separation = SeparationHelper.getBlockProgressionDimension(this);
                    if(diff <= separation)   {
                        showMessage = false;
                    }
                }
                if(showMessage) {
                    Logger.getLogger().severe("formatting error, failed to split a " +
                        this.getBlockDescriptionForErrorMessages() +
                       " loaded from " + this.getXMLLocation());
                }
                    
            }
            /*
             * Turn off the bottom border in the leading part
             */
            head.suppressBottomBorderOfLeadingPart();
            /*
             * Do the same for the top border of the tail part
             */
            suppressTopBorderOfTrailingPart();
        }
        return head;

    }

    /**
     * Suppress the bottom border of the leading part unless it is to be
     * retained on split.
     */
    public void suppressBottomBorderOfLeadingPart()  {
        // Traits are recalculated so the zero style takes effect.
        if(!retainAfterBorderOnSplit())   {
            traits.borderAfter.setStyle(0);
            calcTraits(traits_orientation);
        }
    }

    public void suppressTopBorderOfTrailingPart()  {
        if(!retainBeforeBorderOnSplit())   {
            traits.borderBefore.setStyle(0);
            calcTraits(traits_orientation);
        }
    }

    /**
     * 0 = not yet determined, 1 = not absolutely positioned,
     * 2 = absolutely positioned
     */
    private int _isAbsolutelyPositioned = 0;

    /**
     * Is the current block absolutely positioned within the context of our
     * parent (i.e. have absolute-position != auto) ?
     */
    public boolean isAbsolutelyPositioned() {
        /*
         * This property is only valid on fo:block-container
         */
        if(!(this instanceof FOBlockContainer))   {
            // For non-containers this always returns false without using the cache, and the
            // warning is repeated on every call.
            _isAbsolutelyPositioned = 1;
            // 3 = absolute-position
            if(hasProperty((short)3))   {
                Logger.getLogger().warning("the absolute-position property should only appear on a fo:block-container object, was found on object at " +
                        this.getXMLLocation());
                return false;
            }
            return false;
        }
        // Computed once per block. Any value other than fixed or absolute counts as not
        // positioned.
        if(_isAbsolutelyPositioned == 0) {
            Property absProp = get((short)3);
            if(absProp.isAuto())    {
                _isAbsolutelyPositioned = 1;
                return false;
            }
            String abs = absProp.getString(this);
            if(("fixed".equals(abs)) || ("absolute".equals(abs)))    {
                _isAbsolutelyPositioned = 2;
                return true;
            }
            _isAbsolutelyPositioned = 1;
        }
        return _isAbsolutelyPositioned != 1;
    }
        
    
    private int _columnNumberInRegion;
    
    public int getColumnNumberInRegion()   {
        return _columnNumberInRegion;
    }
    
    public void setColumnNumberInRegion(int columnNumber)   {
        _columnNumberInRegion = columnNumber;
    }
    
    public boolean containsChildrenWithPageBreaks(boolean currentAtTopOfPage)   {
        return false;
    }
    
    public boolean isTextDestination()  {
        return false;
    }

    /**
     * keepIsOnChild is false because the keep comes from this block's own property.
     */
    public KWNResult getKeepWithNext()    {
        KWNResult result = new KWNResult();
        // 140 = keep-with-next
        KeepInherit keep = (KeepInherit)get((short)140);
        result.column = keep.getWithinColumn().hasValue();
        result.page = keep.getWithinPage().hasValue();
        result.keepIsOnChild = false;
        return result;
    }

    public boolean isEmpty()   {
        return false;
    }

    /**
     * Apply the properties of the source block to ourselves during split.
     * @param source
     */
    protected void initialiseHead(ObjectWithAttributes source)    {
        if(source.hasBeenSplit())   {
            setPart(1);
        }
        else   {
            setPart(0);
        }
        if(source != null)  {
            setParent(source.getParent());
        }
        // The head takes a clone of the traits, while the tail shares the source's traits object.
        this.traits = (Traits)source.traits.clone();
        setBordersToCloneOf(source);
        this.traits_orientation = source.traits_orientation;
        this.traits_rtl = source.traits_rtl;
        setAreaFieldsFrom(source);
        appendAttributes(source);
        // Intrusion is reset, and the indent caches are invalidated because they depend on it.
        this.area_startIntrusion = 0;
        invalidateIndentCaches();
    }
    
    /**
     * Initialise this as the tail part split off from the source.
     * @param source
     */
    protected void initialiseTail(ObjectWithAttributes source)
    {
        setPart(2);
        if (source != null)  {
            setParent(source.getParent());
        }
        if (source != null)   {
            // An unsplit source becomes the leading piece. A source that was only a trailing piece
            // becomes a middle one.
            if (!source.hasBeenSplit())   {
                source.setPart(0);
            }
            else if ((!source.isLeadingPart()) && 
                      (source.isTrailingPart())) {
                source.setPart(1);
            }
        }
        
        this.traits = source.traits;  
        setAreaFieldsFrom(source);
        appendAttributes(source);
    }

    /**
     * Move ourselves absolutely within the containing area.
     */
    public void placeBlockPositionedByUser(PositioningContext pc, 
                                           ObjectWithAttributes containingReferenceArea,
                                           ObjectWithAttributes containingArea)    {
        if(!this.isAbsolutelyPositioned()) {
            return;
        }
        // isAbsolutelyPositioned has already filled the cache. Only the value 2 causes movement.
        switch(_isAbsolutelyPositioned) {
            case 2:
                positionAbsolutely(pc, containingReferenceArea, containingArea);
                break;
            default:
                break;
        }
    }
 
    private boolean _relativePosnApplied;
    
    protected void applyAnyRelativePositioning()   {
        // The flag guards against offsetting twice on repeated calls. It is set after this object
        // moves but before the children do.
        if(_relativePosnApplied) {
            return;
        }
        // 90 = relative-position
        Property rel = get((short)90);
        if(rel.isAuto())    {
            return;
        }
        String specified = rel.getString(this);
        if(!"relative".equals(specified))   {
            return;
        }
        /*
         * Left is preferred over right, top over bottom
         * (7 = left, 4 = top, 5 = right, 6 = bottom)
         */
        Property leftProp = get((short)7);
        Property topProp = get((short)4);
        int offsetX = 0;
        int offsetY = 0;
        // Left is used before right, and top before bottom. A right offset is negated because it
        // moves the block towards the start.
        if(!leftProp.isAuto()) {
            offsetX = leftProp.getMps(this);
        }
        else    {
            Property rightProp = get((short)5);
            if(!rightProp.isAuto())   {
                offsetX = -rightProp.getMps(this);
            }
        }
        // y increases upward here, so a positive top moves the block down. Example: top 10000
        // gives offsetY -10000, and bottom 10000 gives +10000.
        if(!topProp.isAuto())   { 
            offsetY = -topProp.getMps(this);
        }
        else    {
            Property bottomProp = get((short)6);
            if(!bottomProp.isAuto())   {
                offsetY = bottomProp.getMps(this);
            }
        }
        this.offsetObject(offsetX, offsetY);
        _relativePosnApplied = true;
        this.offsetChildren(offsetX, offsetY);
    }
    
    
    private void positionAbsolutely(PositioningContext pc,
                    ObjectWithAttributes containingReferenceArea,
                   ObjectWithAttributes containingArea)    {
        /*
         * First work out how much we need to shift left/right up/down by
         * (7 = left)
         */
        Property leftProp = get((short)7);
        int offsetX = 0;
        int offsetY = 0;
        // The block is first aligned with the containing area's edge: the outer edge when the user
        // agent prefers CSS, the content edge otherwise. Left is then added for orientations 0 and
        // 90 and subtracted for 180 and 270. It offsets x at 0 and 180 and y at 90 and 270.
        if(!leftProp.isAuto())   {
            switch(this.traits_orientation) {
                case 0:
                    if(pc.rc.getUserAgent().PreferCSS)  {
                        offsetX = (containingArea.area_x - area_x);
                    }
                    else    {
                        offsetX = containingArea.area_content_x - area_content_x;
                    }
                    offsetX += leftProp.getMps(this);
                    break;
                case 90:
                    if(pc.rc.getUserAgent().PreferCSS)  {
                        offsetY = (containingArea.area_y - area_y);
                    }
                    else    {
                        offsetY = containingArea.area_content_y - area_content_y;
                    }
                    offsetY += leftProp.getMps(this);
                    break;
                case 180:
                    if(pc.rc.getUserAgent().PreferCSS)  {
                        offsetX = (containingArea.area_x - area_x);
                    }
                    else {
                        offsetX = containingArea.area_content_x - area_content_x;
                    }
                    offsetX -= leftProp.getMps(this);
                    break;
               case 270:
                   if(pc.rc.getUserAgent().PreferCSS)  {
                       offsetY = (containingArea.area_y - area_y);
                   }
                   else    {
                       offsetY = containingArea.area_content_y - area_content_y;
                   }
                    offsetY -= leftProp.getMps(this);
                    break;
               default:
                    break;
            }
        }
        Spacing spacing = new Spacing();
        /*
         * First position the children in the block dimension
         */
        this.positionChildBlocks(pc, containingReferenceArea,
                this.blockProgressionDimensionLimit(),
                this.discardOverflow(pc.rc),
                spacing);
        /*
         * Now move them by the offset
         */
        if((offsetX != 0) || (offsetY != 0))   {
            this.offsetObjectAndChildren(offsetX, offsetY);
        }

        /*
         * Now for the top or bottom offset (4 = top)
         */
        Property topProp = get((short)4);
        offsetX = 0;
        offsetY = 0;
        if(topProp.isAuto())   {
            /*
             * Bottom case (6 = bottom), only handled for orientation 0
             */
            Property bottomProp = get((short)6);
            // Bottom is used only when top is auto, the containing area has a height, and the
            // orientation is 0.
            if( (!bottomProp.isAuto()) &&
                    (containingArea.area_blockProgressionDimension != 0))    {
                /*
                 * So we know our height properly
                 */
                this.recalcOwnBPD(pc.rc);
                switch(this.traits_orientation) {
                    case 0:
                        // Example: containing y 700000 and height 600000 put its bottom at 100000.
                        // With our height 50000 and bottom 20000, newY is 170000, so our bottom
                        // edge sits at 120000, 20000 above the containing bottom.
                        int newY  = containingArea.area_y -
                            containingArea.area_blockProgressionDimension + this.area_blockProgressionDimension +
                            bottomProp.getMps(this);
                        offsetY = newY - this.area_y;
                        break;
                    default:
                        break;
                }
            }
        }
        else    {
            /* Top case
             * The value of the top is specified by a y offset if horizontal
             * mode, or an x offset if vertical
             */
            switch(this.traits_orientation) {
            case 0:
                offsetY = -topProp.getMps(this);
                break;
            case 90:
                offsetX = topProp.getMps(this);
                break;
            case 180:
                offsetY = topProp.getMps(this);
                break;
            case 270:
                offsetX = -topProp.getMps(this);
                break;
            default:
                break;
            }
        }
        if((offsetX != 0) || (offsetY != 0)) {
            this.offsetObjectAndChildren(offsetX, offsetY);
        }
        // Heights are recalculated after all moves.
        this.recalcOwnBPD(pc.rc);
    }

    /**
     * Place all children in the block dimension, with no limit and
     * without discarding overflow.
     * 
     * @param pc
     * @param controllingReferenceArea
     * @param spacing
     */
    public void positionChildBlocks(PositioningContext pc, 
                                     ObjectWithAttributes controllingReferenceArea,
                                     Spacing spacing)   {
        // Integer.MAX_VALUE is treated as no limit, and false keeps overflow.
        this.positionChildBlocks(pc, controllingReferenceArea,
                Integer.MAX_VALUE, false, spacing);
    }
        
    public void positionChildBlocks(PositioningContext pc,
                                     ObjectWithAttributes controllingReferenceArea,
                                     int blockProgressionDimensionLimit,
                                     boolean discardOverflow,
                                     Spacing spacing)   {
    }        



    /**
     * Do any expansion and alignment after layout.
     * @param rc
     */
    public abstract void performPostLayoutExpansionAndAlignment(RenderingContext rc);

     protected void setDownPageDimensionIfSpecified(RenderingContext rc) {
         if(OrientationHelper.isHorizontal(this))    {
             setBlockProgressionDimensionIfSpecified(rc);
         }
         else   {
             setInlineProgressionDimensionIfSpecified(rc);
         }
     }

     /**
     * Set height here if user has specified it.
     * <p>
     * If we have been split and are not the leading area, the minimum
     * height is not applied.
     * @param rc
     */    
    protected void setBlockProgressionDimensionIfSpecified(RenderingContext rc) {
        // Split pieces other than the leading one never get the minimum height.
        if(this.hasBeenSplit() && !this.isLeadingPart()) {
            return;
        }
        Property heightSpecifyingProperty = null;
        // 97 = height, 100 = block-progression-dimension
        if(OrientationHelper.isHorizontal(traits_orientation))    {
            if(hasProperty((short)97))    {
                heightSpecifyingProperty = get((short)97);
            }
            else if(hasProperty((short)100))    {
                heightSpecifyingProperty = get((short)100);
            }
        }
             
        if(heightSpecifyingProperty != null) {
            if(heightSpecifyingProperty instanceof ACompoundProperty) {
                heightSpecifyingProperty = heightSpecifyingProperty.get(281);
            }
            if(!heightSpecifyingProperty.isAuto()) {
                    int user_min = heightSpecifyingProperty.getMps(this);
                    // The specified value covers content only, so borders and padding are added.
                    // Example: height 50000 plus 6000 gives 56000. A block at 40000 then grows by
                    // a delta of 16000 and ends with content 50000. The height only grows, never
                    // shrinks.
                    user_min += amountOfBordersAndPaddingBlockDirection();
                    if(area_blockProgressionDimension < user_min)   {
                        int delta = user_min - area_blockProgressionDimension;
                        FORegion region = getContainingRegion();
                        boolean ignore = false;
                        // A minimum larger than the region's content height is dropped with a
                        // warning rather than applied.
                        if( (region != null) && (user_min > region.area_content_blockProgressionDimension)) {
                            Logger.getLogger().warning("minimum height specified on block at " +
                                    this.getXMLLocation() + " is greater than region size, will be ignored");
                            ignore = true;
                        }
                        if(!ignore) {
                            area_blockProgressionDimension = user_min;
                            area_content_blockProgressionDimension =
                                area_blockProgressionDimension -
                                        amountOfBordersAndPaddingBlockDirection();
                            // Under this user agent flag, a table passes the growth to its last
                            // row.
                            if(UA2.ExpandLastCellOfFixedHeightTable)    {
                                if((delta > 0) && (this instanceof FOTable))   {
                                    this.expandLastRowToMeetTableHeight(rc, delta);
                                }
                            }
                        }
                    }
            }
        }
    }

     /**
      * Set the inline-progression-dimension if the user has specified it.
      * @param rc
      */
     protected void setInlineProgressionDimensionIfSpecified(RenderingContext rc) {
         Property heightSpecifyingProperty = null;
         // 101 = inline-progression-dimension
         if(hasProperty((short)101))    {
             heightSpecifyingProperty = get((short)101);
         }
         if(heightSpecifyingProperty != null) {
             if(heightSpecifyingProperty instanceof ACompoundProperty) {
                 heightSpecifyingProperty = heightSpecifyingProperty.get(281);
             }
             if(!heightSpecifyingProperty.isAuto()) {
                     int user_min = heightSpecifyingProperty.getMps(this);
                     user_min += amountOfBordersAndPaddingBlockDirection();
                     if(area_inlineProgressionDimension < user_min)   {
                         int delta = user_min - area_inlineProgressionDimension;
                         FORegion region = getContainingRegion();
                         boolean ignore = false;
                         if( (region != null) && (user_min > region.area_content_inlineProgressionDimension)) {
                             Logger.getLogger().warning("minimum height specified on block at " +
                                     this.getXMLLocation() + " is greater than region size, will be ignored");
                             ignore = true;
                         }
                         if(!ignore) {
                            area_inlineProgressionDimension = user_min;
                            area_content_inlineProgressionDimension =
                                 area_inlineProgressionDimension -
                                         amountOfBordersAndPaddingInlineDirection();
                             if(UA2.ExpandLastCellOfFixedHeightTable)    {
                                 if((delta > 0))   {
                                 }
                             }
                         }
                     }
             }
         }
     }

    public void expandLastRowToMeetTableHeight(RenderingContext rc, int expansion)  {
    }

    /**
     * How deep down the tree is this FOBlock?
     */
    public int getEstimatedDepth()   {
        return 0;
    }
    private byte _flags;

    /**
     * Flag: this node is top level.
     */
    private static final int LEVEL_ANY_PRUNE  = 0x4;

    private static final int CONTAINED_IN_BLOCK = 0x1;
    private static final int INCOMPLETE         = 0x8;

    public void setIsTopLevel(boolean topLevel)  {
        // Same rule: clear only a bit that is set.
        if(topLevel) {
            _flags |= LEVEL_ANY_PRUNE;
        }
        else if((_flags & LEVEL_ANY_PRUNE) != 0)   {
            _flags ^= LEVEL_ANY_PRUNE;
        }
    }

    public boolean isTopLevel()   {
        return ((_flags & LEVEL_ANY_PRUNE) != 0);
    }

    public void setIsIncomplete(boolean incomplete) {
        // Same rule for the incomplete bit.
        if(incomplete) {
            _flags |= INCOMPLETE;
        }
        else if((_flags & INCOMPLETE) != 0)   {
            _flags ^= INCOMPLETE;
        }
    }

    public boolean isIncomplete() {
        return ((_flags & INCOMPLETE) != 0);
    }
    
    public void moveContentWhichNeedsMovingAfterSplit(PositioningContext pc, ObjectWithAttributes controllingReferenceArea)    {
    }

    private int _blockProgressionDimensionLimit;

    
    public int blockProgressionDimensionLimit()  {
        // 0 means not yet computed, and Integer.MAX_VALUE means no limit. A limit that resolves to
        // 0 is recomputed on every call. block-progression-dimension is preferred over height.
        if(_blockProgressionDimensionLimit != 0)    {
            return _blockProgressionDimensionLimit;
        }
        _blockProgressionDimensionLimit = Integer.MAX_VALUE;
        // 100 = block-progression-dimension, 97 = height
        if(hasProperty((short)100))   {
            _blockProgressionDimensionLimit =get((short)100).getMps(this, 0);
        }
        else if(hasProperty((short)97))   {
            Property prop = get((short)97).get(282);
            if(!prop.isAuto())  {
                _blockProgressionDimensionLimit = prop.getMps(this, 0);
            }
        }
        return _blockProgressionDimensionLimit;
    }

    protected boolean canStopFormattingCosOffPage(int heightLimit)    {
        // Formatting may stop only for blocks above the top (y below 0) with no height limit.
        return ((area_y < 0) && (heightLimit == Integer.MAX_VALUE));
    }

    public boolean discardOverflow(RenderingContext rc)  {
        // overflow="hidden" forces discarding. Any other value keeps the user agent default, so it
        // cannot turn discarding off.
        boolean discard = !rc.getUserAgent().OverflowIsVisible;
        // 145 = overflow
        if(hasProperty((short)145))    {
            String spec = get((short)145).getString(this);
            if("hidden".equals(spec))   {
                discard = true;
            }
        }
        return discard;
    }

    public boolean heightIsBPD()    {
        // For a vertical reference area, height is not the block-progression-dimension.
        if((this instanceof AReferenceArea) &&
                OrientationHelper.isVertical(traits_orientation)) {
            return false;
        }
        return true;
    }

    /**
     * Is this the leading (first) object in the list of children of the parent
     * which are holding spaces during space resolution?
     */
    public boolean isFirstChild()   {
        // A trailing piece of a split is never a first child. Any direct child of a flow or static
        // content counts as first.
        if((this.hasBeenSplit()) && (this.isTrailingPart()))    {
            return false;
        }
        ObjectWithAttributes parent = getParent();
        if(parent != null)  {
            /*
             * If our parent is an IContainBlocksForSpaceResolution, then ask it
             */
            if(parent instanceof IContainBlocksForSpaceResolution)   {
                IContainBlocksForSpaceResolution itf = (IContainBlocksForSpaceResolution)parent;
                if(itf.isYourFirstChild(this))  {
                    return true;
                }
            }
            else if((parent instanceof FOFlow) ||
                    (parent instanceof FOStaticContent))   {
                return true;
            }
        }
        return false;
    }

    public void setSpaceAfterOnLastChild(RenderingContext rc, int requestedSpaceAfter)  {
    }

    /**
     * Get the length of the longest line using a {@link MinContent}.
     * @param mc
     */
    public void getLengthOfLongestLineForTableAutoFormat(MinContent mc)    {
    }

    public void getNestedFootnotes(GenericList here) {
    }

    public void getNestedFootnoteAnchorIds(GenericList here) {
    }

    public void updateAfterAttributesSet() {
    }

    /**
     * Get the IPD implied by the children.
     */
    public int getImpliedIPDOfChildren()   {
        return 0;
    }

    /**
     * Discover the width of a block from its specified width or that
     * implied by its children, without having calculated it.
     */
    public int getImpliedIPD() {
        int width = 0;
        int paddingetc = amountOfInlinePDBordersAndPadding() + amountOfHorizontalMargin();
        boolean checkChildren = true;
        // 108 = content-width, 101 = inline-progression-dimension
        if(hasProperty((short)108))   {
            width = get((short)108).getMps(this);
            if(this instanceof AReferenceArea)    {
                checkChildren = false;  //override kid's requests
            }
        }
        else if(hasProperty((short)101))   {
            width = get((short)101).get(283).getMps(this);
            if(this instanceof AReferenceArea)    {
                checkChildren = false;  //override kid's requests
            }
        }
        
        if(checkChildren)   {
            width = Math.max(width, (paddingetc + this.getImpliedIPDOfChildren()));
        }
        return width;
    }

    /**
     * Common method for laying out children with start-indents.
     * 
     * @param pc
     * @param controllingReferenceArea
     * @param container
     * @param effectiveIntrusion
     * @param spacing
     * @param cumulativeBlockProgressionDimension
     * @param prev
     */
    public void formatWithIntrusion(PositioningContext pc, 
                                    ObjectWithAttributes controllingReferenceArea,
                                    FOBlock  container,
                                    int effectiveIntrusion,
                                    Spacing spacing,
                                    int cumulativeBlockProgressionDimension,
                                    FOBlock  prev)    {
        // The intrusion changes the indents, so the indent caches must be invalidated right after
        // it is set.
        this.area_startIntrusion = effectiveIntrusion;
        invalidateIndentCaches();
        // Spacing must be updated from the previous sibling before resolvedSpace is read.
        spacing.update(prev, this);
        this.area_resolvedSpaceBefore = spacing.resolvedSpace;

        ObjectWithAttributes referenceAreaForChildBlock = controllingReferenceArea;
        // A reference area becomes the reference for its own children.
        if(this instanceof AReferenceArea)  {
            referenceAreaForChildBlock = this;
        }

        /*
         * Set our own position in our parent
         */
        SingleColumnRegionLayoutManager.positionChildBlock(pc,
                container.traits_orientation,
                referenceAreaForChildBlock,
                container,
                this,
                cumulativeBlockProgressionDimension,
                1);

        /*
         * Use a child Spacing for positioning our own children
         */
        Spacing childSpacing = spacing.spawnChild(this);
        // Our own position is set before the children are placed, using a child Spacing. Its
        // trailing space is then absorbed into ours.
        this.positionChildBlocks(pc,
                        referenceAreaForChildBlock,
                        this.blockProgressionDimensionLimit(), this.discardOverflow(pc.rc), childSpacing);
        spacing.absorbSpaceAfterFromLastChild(pc.rc, childSpacing, this);
    }
    
 /**
  * For visitors pattern.
  * @param visitor
  */ 
    public void accept(IVisitor visitor)      {
    }

    /**
     * @param starts
     */
    public void setStartsNewColumn(boolean starts)  {
        _startsNewColumn = starts;
    }
    
    public boolean startsNewColumn()    {
        return _startsNewColumn;
    }
}
