/*
 * Sizes and positions an image that sits in a line of text as if it were a word. calculateWidth
 * has to run first: it measures the image, fills the raw and scaled sizes and sets the inline
 * dimension, capped at the parent block's width. The two block-dimension methods then derive the
 * other extent from those scaled sizes and cap it at the region's available space.
 * getWritableGraphics turns the laid-out area into an ImageBlock, with offsets for orientation,
 * alignment, borders and optional clipping, and appendTextObjectsToAnnotation consumes that block.
 * reduceWidthTo shrinks the word afterwards while keeping the image's proportions.
 */
package xslfo.formattingobjects;

import lanlenor.destinations.pdf.Annotation;
import lanlenor.destinations.pdf.ImagePlacementRecord;
import lanlenor.logical.LogicalImage;

import xslfo.destinations.pdf.writers.PDFFOGraphicWordWriter;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IShrinkableWidth;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.blocks.ImageBlock;
import xslfo.properties.Property;
import xslfo.regions.SubRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;
import xslfo.utils.OrientationHelper;

/**
 * Represents an image which can be treated as a word in a line of text.
 */
public class FOWordGraphic
    extends FOWord
    implements IShrinkableWidth, Cloneable, IPDFWritable
{
    /**
     * The image is fixed by the constructor; the four sizes below stay zero until calculateWidth
     * runs, and only reduceWidthTo and the shrink logic change the scaled pair afterwards.
     */
    private LogicalImage _image;
    private int _imageScaledWidth;
    private int _imageScaledHeight;
    private int _imageRawWidth;
    private int _imageRawHeight;

    /**
     * Constructor.
     * @param rc       The rendering context.
     * @param fontSize The font size.
     * @param image    The image shown by this word.
     * @param page     The page the word belongs to.
     */
    public FOWordGraphic(RenderingContext rc, float fontSize, LogicalImage image, LogicalPage page)
    {
        super(rc, fontSize, page);
        _image = image;
    }

    /**
     * Delegates to FOWord's clone; this class adds no handling of its own for its fields.
     */
    public Object clone()
    {
        return super.clone();
    }
    
    public boolean isWhiteSpace()
    {
        return false;
    }


    public int getHeightSource()
    {
        return 2;
    }
    
    public boolean isReferenceArea()
    {
        return true;
    }
    
    public LogicalImage getImage()
    {
        return _image;
    }
    
    /**
     * Chooses scaled sizes from the two content properties, then the inline dimension. Example: a
     * raw 200x100 image with an explicit content width of 100 and an auto height takes the second
     * branch, giving aspectRatio 0.5 and a scaled height of 50.
     */
    public void calculateWidth(RenderingContext rc, FOWord previousOnLine)
    {
        Property propContentWidth = get((short) 99);
        Property propContentHeight = get((short) 98);

        // computeDimensions must come before the getWidthMps and getHeightMps reads, because those
        // return the measured raw sizes.
        _image.computeDimensions(rc, this);
        _imageRawWidth = _image.getWidthMps();
        _imageRawHeight = _image.getHeightMps();

        if (propContentWidth.isAuto() && propContentHeight.isAuto())
        {
            // If both are auto, then use the intrinsic sizes.
            _imageScaledWidth = _imageRawWidth;
            _imageScaledHeight = _imageRawHeight;
        }
        else if (propContentHeight.isAuto())
        {
            // This branch will scale proportionately.
            _imageScaledWidth = propContentWidth.getMps(this, _imageRawWidth);
            // Guards against dividing by zero; with a zero raw width the scaled height keeps
            // whatever value it had before (zero on the first call).
            if (_imageRawWidth != 0)
            {
                double aspectRatio = (double)_imageScaledWidth / _imageRawWidth;
                _imageScaledHeight = (int)(_imageRawHeight * aspectRatio);
            }
        }
        else if (propContentWidth.isAuto())
        {
            // This branch will scale proportionately.
            _imageScaledHeight = propContentHeight.getMps(this, _imageRawHeight);
            if (_imageRawHeight != 0)
            {
                double aspectRatio = (double)_imageScaledHeight / _imageRawHeight;
                _imageScaledWidth = (int)(_imageRawWidth * aspectRatio);
            }
        }
        else
        {
            // Height and Width both not auto.
            _imageScaledWidth = propContentWidth.getMps(this, _imageRawWidth);
            _imageScaledHeight = propContentHeight.getMps(this, _imageRawHeight);
        }

        // If the property is compound, component 281 is used; an explicit value overrides the
        // image size, otherwise the scaled width or height is taken depending on whether this
        // word's orientation is parallel to its parent's.
        Property prop = get((short) 101);
        if (prop instanceof ACompoundProperty)
            prop = prop.get(281);
        if (!prop.isAuto())
            area_inlineProgressionDimension = prop.getMps(this);
        else
        {
            if (OrientationHelper.areParallel(this, getParent()))
                area_inlineProgressionDimension = _imageScaledWidth;
            else
                area_inlineProgressionDimension = _imageScaledHeight;
        }

        ObjectWithAttributes block = getParentBlock();
        // Borders and padding are added before the comparison below, so the cap is on the outer
        // size against the block's width.
        area_inlineProgressionDimension += amountOfBordersAndPaddingInline();
        
        // Rescale the image to fit into the parent block.
        if (area_inlineProgressionDimension > block.area_inlineProgressionDimension)
        {
            // Example: an outer width of 300 in a 240-wide block gives ratio 0.8, so a scaled
            // height of 150 becomes 120; the scaled width is set to the full block width.
            int oldwidth = area_inlineProgressionDimension;
            area_inlineProgressionDimension = block.area_inlineProgressionDimension;
            _imageScaledWidth = block.area_inlineProgressionDimension;
            float ratio = (float)area_inlineProgressionDimension / (float)oldwidth;
            _imageScaledHeight = (int)(ratio * _imageScaledHeight);
        }
    }
    
    /**
     * Returns the stored value without recomputing, so it is only meaningful after calculateWidth
     * or reduceWidthTo.
     */
    public int recalculateWidth()
    {
        return area_inlineProgressionDimension;
    }
    
    /**
     * alignedArea is this word itself, so the coordinate changes below are written into this
     * object's own area_x and area_y before being copied into the block.
     */
    public ImageBlock getWritableGraphics()
    {
        ImageBlock imageBlock = new ImageBlock(_r, this);
        imageBlock.setImage(getImage());
        imageBlock.setRotation(traits_orientation);

        ObjectWithAttributes alignedArea = this;
        
        int horizontalSpace = 0;
        int verticalSpace = 0;
        
        // The spare space is the same in every branch, the outer size minus the scaled image minus
        // borders and padding; for example, an inline size of 120, an image width of 100 and
        // borders of 10 leave 10. Only the starting coordinates differ by orientation.
        switch (traits_orientation)
        {
            case 90:
            {
                horizontalSpace = area_inlineProgressionDimension
                    - _imageScaledWidth - amountOfBordersAndPaddingInline();
                verticalSpace = area_blockProgressionDimension
                    - _imageScaledHeight - amountOfBordersAndPaddingBlockDirection();
                alignedArea.area_y = area_y + amountOfBorderAndPaddingAfter();
                alignedArea.area_x = area_baseline - area_blockProgressionDimension
                    + amountOfBorderAndPaddingStartEx();
                break;
            }
            case 180:
            {
                horizontalSpace = area_inlineProgressionDimension
                    - _imageScaledWidth - amountOfBordersAndPaddingInline();
                verticalSpace = area_blockProgressionDimension
                    - _imageScaledHeight - amountOfBordersAndPaddingBlockDirection();
                alignedArea.area_y = area_baseline - amountOfBorderAndPaddingAfter();
                alignedArea.area_x -= amountOfBorderAndPaddingStartEx();
                break;
            }
            case 270:
            {
                horizontalSpace = area_inlineProgressionDimension
                    - _imageScaledWidth - amountOfBordersAndPaddingInline();
                verticalSpace = area_blockProgressionDimension
                    - _imageScaledHeight - amountOfBordersAndPaddingBlockDirection();
                alignedArea.area_y = area_y - amountOfBorderAndPaddingAfter();
                alignedArea.area_x += amountOfBorderAndPaddingStartEx();
                break;
            }
            default:
            {
                horizontalSpace = area_inlineProgressionDimension
                    - _imageScaledWidth - amountOfBordersAndPaddingInline();
                verticalSpace = area_blockProgressionDimension
                    - _imageScaledHeight - amountOfBordersAndPaddingBlockDirection();
                alignedArea.area_y = area_baseline + amountOfBorderAndPaddingAfter();
                alignedArea.area_x += amountOfBorderAndPaddingStartEx();
                break;
            }
        }
        
        Property prop;
        String propValue;
        
        if (horizontalSpace > 0)
        {
            // Horizontal alignment moves along x for orientations 0 and 180 but along y for 90 and
            // 270, since the inline direction is rotated. With 10 spare, center adds 5 and end or
            // right adds 10. Any other orientation value gets no shift.
            propValue = getTextAlignConsideringWritingMode();
            
            if ("center".equals(propValue))
            {
                switch (traits_orientation)
                {
                    case 0:
                    case 180:
                    {
                        alignedArea.area_x += horizontalSpace / 2;
                        break;
                    }
                    case 90:
                    case 270:
                    {
                        alignedArea.area_y += horizontalSpace / 2;
                        break;
                    }
                }
            }
            else if ("end".equals(propValue) || "right".equals(propValue))
            {
                switch (traits_orientation)
                {
                    case 0:
                    case 180:
                    {
                        alignedArea.area_x += horizontalSpace;
                        break;
                    }
                    case 90:
                    case 270:
                    {
                        alignedArea.area_y += horizontalSpace;
                        break;
                    }
                }
            }
        }
        
        if (verticalSpace > 0)
        {
            // The value is compared with center, after and bottom; center adds half the spare
            // block space to y, and after or bottom adds all of it.
            prop = get((short) 94);
            propValue = prop.getString(this);
            if ("center".equals(propValue))
                alignedArea.area_y += verticalSpace / 2;
            else if ("after".equals(propValue) || "bottom".equals(propValue))
                alignedArea.area_y += verticalSpace;
        }
        
        // Copied only after both alignment passes, so the block receives the shifted coordinates.
        imageBlock.setAreaFieldsFrom(alignedArea);
        
        // Clipping is only set up when this property reads "hidden". Each clip size falls back to
        // the outer size when the content size is zero, and the height fallback subtracts borders
        // and padding.
        if ("hidden".equals(get((short) 145).getString(this)))
        {
            ClipRect clip = new ClipRect();
            
            if (area_content_inlineProgressionDimension != 0)
                clip.width = area_content_inlineProgressionDimension;
            else
                clip.width = area_inlineProgressionDimension;

            if (area_content_blockProgressionDimension != 0)
                clip.height = area_content_blockProgressionDimension;
            else
                clip.height = area_blockProgressionDimension
                    - amountOfBordersAndPaddingBlockDirection();
            
            if (area_y == area_content_y)
                clip.top = area_y - amountOfBorderAndPaddingStartEx();
            else
                clip.top = area_content_y;

            clip.left = area_content_x; 
            imageBlock.setClippingArea(clip);
        }
        
        imageBlock
            .setScaledWidth(_imageScaledWidth)
            .setScaledHeight(_imageScaledHeight)
            .setRawHeight(_imageRawHeight)
            .setRawWidth(_imageRawWidth);

        // After the copy, a 90-degree image's block is moved along x by the scaled height; this
        // shift touches only the ImageBlock, not this word.
        switch (traits_orientation)
        {
            case 90:
            {
                imageBlock.area_x += _imageScaledHeight;
                break;
            }
        }
        
        return imageBlock;
    }

    /**
     * Picks the scaled height or width according to whether traits_orientation is horizontal, adds
     * borders and padding, and caps the result at the region's content size minus borders.
     * Example: a height of 500 with 20 of borders gives 520; a region of 400 gives avail 380, so
     * 380 is returned.
     */
    public int recalculateBlockProgressionDimension()
    {
        Property prop = get((short) 97);
        if (prop instanceof ACompoundProperty)
            prop = prop.get(281);
        if (!prop.isAuto())
            area_blockProgressionDimension = prop.getMps(this);
        else
        {
            if (OrientationHelper.isHorizontal(traits_orientation))
                area_blockProgressionDimension = _imageScaledHeight;
            else
                area_blockProgressionDimension = _imageScaledWidth;
        }

        int borderPadding = amountOfBordersAndPaddingBlockDirection();
        area_blockProgressionDimension += borderPadding;

        ObjectWithAttributes region = getParentRegion();
        
        int avail = region.area_content_blockProgressionDimension - borderPadding;
        // A SubRegion with no room left defers to its parent region, whose content size is used
        // without subtracting borders. A final avail of zero means no cap is applied.
        if (region instanceof SubRegion && avail == 0)
        {
            region = region.getParentRegion();
            avail = region.area_content_blockProgressionDimension;
        }
        
        if (avail != 0)
            area_blockProgressionDimension = Math.min(area_blockProgressionDimension, avail);
    
        return area_blockProgressionDimension;
    }

    /**
     * Same computation as recalculateBlockProgressionDimension, except that it chooses height or
     * width by parallelism with the parent and records the content block size before borders are
     * added.
     */
    public int recalculateBlockProgressionDimension2()
    {
        Property prop = get((short) 97);
        if (prop instanceof ACompoundProperty)
            prop = prop.get(281);
        if (!prop.isAuto())
            area_blockProgressionDimension = prop.getMps(this);
        else
        {
            if (OrientationHelper.areParallel(this, getParent()))
                area_blockProgressionDimension = _imageScaledHeight;
            else
                area_blockProgressionDimension = _imageScaledWidth;
        }

        area_content_blockProgressionDimension = area_blockProgressionDimension;
        
        int borderPadding = amountOfBordersAndPaddingBlockDirection();
        area_blockProgressionDimension += borderPadding;

        ObjectWithAttributes region = getParentRegion();
        
        int avail = region.area_content_blockProgressionDimension - borderPadding;
        if (region instanceof SubRegion && avail == 0)
        {
            region = region.getParentRegion();
            avail = region.area_content_blockProgressionDimension;
         }
        
        if (avail != 0)
            area_blockProgressionDimension = Math.min(
                area_blockProgressionDimension, avail);
    
        return area_blockProgressionDimension;
    }

    /**
     * Returns 0 when the scaled height is not positive; reduceWidthTo treats that 0 as "unknown"
     * and moves on to other sources.
     */
    private float getScaledAspectRatio()
    {
        float aspectRatio = 0;
        if (_imageScaledHeight > 0)
        {
            aspectRatio
                = (float)_imageScaledWidth / _imageScaledHeight;
        }
        return aspectRatio;
    }
    
    /**
     * The ratio is read before the scaled width is overwritten, so it reflects the old shape.
     * Example: a scaled size of 200x100 gives ratio 2, and reducing to 150 yields a height of 75.
     */
    public void reduceWidthTo(int mps, boolean doDeclarations)
    {
        
        area_inlineProgressionDimension = mps;

        double aspectRatio = getScaledAspectRatio();
        _imageScaledWidth = mps;
        // Fallback order: scaled ratio, then the image's own ratio, then the raw ratio; if all are
        // zero, the scaled height is left unchanged.
        if (aspectRatio == 0)
            aspectRatio = _image.getAspectRatio();
        if (aspectRatio == 0)
        {
            if (_imageRawHeight != 0)
                aspectRatio = (double)_imageRawWidth / _imageRawHeight;
        }
        if (aspectRatio != 0)
            _imageScaledHeight = (int)(_imageScaledWidth / aspectRatio);
    }

    public boolean willAnyContentFitIn( int mps)
    {
        return mps <= _imageScaledWidth;
    }

    /**
     * Returns null, so shrinking never produces an overflow word for the rest of the line.
     */
    public FOWord shrinkAndReturnOverflow( RenderingContext rc, int mps, boolean doDeclarations)
    {
        return null;
    }    
    
    public boolean isAWordWhichIsNotText()
    {
        return true;
    }

    /**
     * A null annotation ends the call early. Otherwise a fresh ImageBlock is built, which also
     * runs the in-place coordinate changes on this word.
     */
    public void appendTextObjectsToAnnotation(Annotation anno)
    {
        if (anno == null)
            return;
        
        {
          ImageBlock block = getWritableGraphics();
          // x, y and the first block size are divided by 1000 with integer division, while the
          // last two arguments are passed unchanged.
          ImagePlacementRecord pr = new ImagePlacementRecord(
              block.area_x/1000, 
              block.area_y/1000, 
              block.area_blockProgressionDimension/1000,
              block.area_inlineProgressionDimension,
              block.area_blockProgressionDimension);
          anno.addPlacementRecord(pr);
        }
    }

    /**
     * Each call returns a new writer instance.
     */
    public IPDFWriter getWriter()
    {
        return new PDFFOGraphicWordWriter();
    }
    
    /**
     * Returns the same stored inline dimension as recalculateWidth.
     */
    public int getImpliedIPD()
    {
        return area_inlineProgressionDimension;
    }
}
