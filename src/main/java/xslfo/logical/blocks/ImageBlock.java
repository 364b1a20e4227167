/*
 * A block that holds a LogicalImage together with its raw and scaled sizes, rotation and an
 * optional clipping rectangle. The size setters return this so they can be chained.
 * positionObjectsOnPage shifts the origin by the start padding and the scaled height. The ratio
 * methods give scaled-to-raw factors, and the priority is the z-order.
 */
package xslfo.logical.blocks;

import lanlenor.interfaces.IHasPriority;
import lanlenor.logical.LogicalImage;

import xslfo.destinations.pdf.writers.PDFImageBlockWriter;
import xslfo.formattingobjects.FOWordGraphic;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;

public final class ImageBlock extends Block implements Cloneable, IHasPriority, IPDFWritable
{
	private int _rotation= 0;
	private ClipRect _clipping;

	private int _scaledWidth;
	private int _scaledHeight;
	private int _rawWidth;
	private int _rawHeight;

	private LogicalImage _image;

	/**
	 * The z-order is taken from the graphic word, so getPriority matches that word.
	 */
	public ImageBlock(RenderingContext rc, FOWordGraphic word)
	{
		super(rc);
		area_zOrder = word.area_zOrder;
	}

	public ImageBlock(RenderingContext rc) 
	{
		super(rc);
	}

	public void setImage(LogicalImage image)
	{
		_image = image;
	}

	public LogicalImage getImage()
	{
		return _image;
	}

	public int getScaledWidth()
	{
		return _scaledWidth;
	}
	
	public int getScaledHeight()
	{
		return _scaledHeight;
	}
	
	public void setRotation(int ori)
	{
		_rotation = ori;
	}

	public int getRotation()
	{
		return _rotation;
	}

	public void positionObjectsOnPage(LogicalPage page)
	{
		// align image in PDF coordinates

		if (_image != null)
		{
			// For example, area_x 50, padding_start 4, area_y 700 and a scaled height of 100 move
			// the origin to (54, 600), the image's lower edge.
			int x = area_x + traits.padding_start;
			int y = area_y;
			
			y-= _scaledHeight;
			area_x = x;
			area_y = y;
		}
	}

	public Block getCopyWithSameSourceAndAttributes()
	{
		ImageBlock copy = (ImageBlock) this.clone();
		return copy;
	}

	public Object clone()
	{
		return super.clone();
	}


	/** 
	 * Will any content fit in within the effective available space?
	 */
	public boolean willAnyContentFitInWithoutForcingImpl(int maxBlockProgression)

	{
		// With no image set, nothing takes up space, so the block always counts as fitting.
		if (_image == null)
			return true;
		
		// The check uses the stored area_blockProgressionDimension, not _scaledHeight.
		if (area_blockProgressionDimension <= maxBlockProgression)
			return true;
		else
			return false;
	}

	public ImageBlock setScaledWidth(int scaled) 
	{
		_scaledWidth = scaled;
		return this;
	}

	public ImageBlock setScaledHeight(int scaled) 
	{
		_scaledHeight = scaled;
		return this;
	}
	
	public ImageBlock setRawWidth(int scaled) 
	{
		_rawWidth = scaled;
		return this;
	}

	public ImageBlock setRawHeight(int scaled) 
	{
		_rawHeight = scaled;
		return this;
	}

	public ClipRect getClippingArea()
	{
		return _clipping;
	}

	public void setClippingArea(ClipRect prop)
	{
		_clipping = prop;
	}

	
	public int getPriority()
	{
		return area_zOrder;
	}
	
	public float getRawToScaledRatioWidth()
	{
		// A zero raw size gives 1 instead of dividing by zero; a scaled width of 200 over a raw
		// width of 100 gives 2.0.
		if (_rawWidth == 0)
			return 1;
		
		return (float)_scaledWidth / (float) _rawWidth;
	}

	public float getRawToScaledRatioHeight()
	{
		if (_rawHeight == 0)
			return 1;
		
		return (float)_scaledHeight / (float) _rawHeight;
	}

  public IPDFWriter getWriter() 
  {
		return new PDFImageBlockWriter();
  }

}
