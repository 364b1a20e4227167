/*
 * A straight line with a stroke width and z-order, used for borders and backgrounds, whose end
 * points are held either relative to the owning area's origin or as absolute page coordinates, as
 * chosen by _relative. The static factories fill one coordinate set and set the flag.
 * positionObjectsOnPage later turns relative points into absolute ones from area_x and area_y.
 * recalculateBlockProgressionDimension and align read whichever set the flag selects. Output goes
 * through a PDFSegmentWriter.
 */
package xslfo.logical;

import lanlenor.logical.XY;

import xslfo.color.FOColour;
import xslfo.destinations.pdf.writers.PDFSegmentWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
 * The segment of a line. Borders & backgrounds on them.
 */

public class Segment extends GraphicObjectWithAttributes implements IPDFWritable 
{
	public int relativeX1; // relative to the area's x/y
	public int relativeY1;
	public int relativeX2;
	public int relativeY2;
	public int absoluteX1;
	public int absoluteY1;
	public int absoluteX2;
	public int absoluteY2;

	/**
	 * True means the relative fields hold the geometry and positionObjectsOnPage fills the
	 * absolute ones; false means the absolute fields are used as given.
	 */
	public boolean _relative;

	public int lineWidth;
	
	public Segment(RenderingContext rc)
	{
		super(rc);
	}
	
	/**
	 * Absolute factory: prior becomes area_zOrder, and the relative fields are left at zero.
	 */
	public static Segment absolute(RenderingContext rc,int x1Abs,int y1Abs,int x2Abs,int y2Abs,int lineWidth, int prior)
	{
		Segment s = new Segment(rc);
		s._relative = false;
		s.absoluteX1 = x1Abs;
		s.absoluteX2 = x2Abs;
		s.absoluteY1 = y1Abs;
		s.absoluteY2 = y2Abs;
		s.lineWidth = lineWidth;
		s.area_zOrder = prior;
		return s;
	}
	
	/**
	 * Same as the plain absolute factory, but the colour is stored as the segment's
	 * background-colour trait.
	 */
	public static Segment absolute(RenderingContext rc,int x1Abs,int y1Abs,int x2Abs,int y2Abs,int lineWidth, int prior,FOColour color)
	{
		Segment s = new Segment(rc);
		s.traits.backgroundColor = color;
		s._relative = false;
		s.absoluteX1 = x1Abs;
		s.absoluteX2 = x2Abs;
		s.absoluteY1 = y1Abs;
		s.absoluteY2 = y2Abs;
		s.lineWidth = lineWidth;
		s.area_zOrder = prior;
		return s;
	}
	
	/**
	 * Despite the parameter names, these values are stored as offsets from the area origin, and
	 * the absolute fields stay zero until positionObjectsOnPage runs.
	 */
	public static Segment relative(RenderingContext rc,int x1Abs,int y1Abs,int x2Abs,int y2Abs,int lineWidth, int prior)
	{
		Segment s = new Segment(rc);
		s._relative = true;
		s.relativeX1 = x1Abs;
		s.relativeX2 = x2Abs;
		s.relativeY1 = y1Abs;
		s.relativeY2 = y2Abs;
		s.lineWidth = lineWidth;
		s.area_zOrder = prior;
		return s;
	}
	
	public static Segment relative(RenderingContext rc,int x1Abs,int y1Abs,int x2Abs,int y2Abs,int lineWidth, int prior,FOColour color)
	{
		Segment s = new Segment(rc);
		s.traits.backgroundColor = color;
		s._relative = true;
		s.relativeX1 = x1Abs;
		s.relativeX2 = x2Abs;
		s.relativeY1 = y1Abs;
		s.relativeY2 = y2Abs;
		s.lineWidth = lineWidth;
		s.area_zOrder = prior;
		return s;
	}

	/**
	 * The XY overloads only unpack start and end into the int factories.
	 */
	public static Segment absolute(RenderingContext rc,XY start,XY end,int lineWidth, int prior)
	{
		Segment s = absolute(rc,start.x,start.y,end.x,end.y,lineWidth, prior);
		return s;
	}
	
	public static Segment absolute(RenderingContext rc,XY start,XY end,int lineWidth, int prior,FOColour c)
	{
		Segment s = absolute(rc,start.x,start.y,end.x,end.y,lineWidth, prior,c);
		return s;
	}
	
	public static Segment relative(RenderingContext rc,XY start,XY end,int lineWidth, int prior)
	{
		Segment s = relative(rc,start.x,start.y,end.x,end.y,lineWidth, prior);
		return s;
	}
	
	/**
	 * Calculate the block progression dimension of this element
	 */
	public int recalculateBlockProgressionDimension()
	{
		// The vertical span plus the stroke thickness, e.g. Y1 = 10, Y2 = 40 and lineWidth 2 give
		// 32, whichever end is higher.
		if (_relative)
		{
			area_blockProgressionDimension = Math.abs(relativeY1-relativeY2);
			area_blockProgressionDimension += lineWidth;  
		}
		else
		{
			area_blockProgressionDimension = Math.abs(absoluteY1-absoluteY2);
			area_blockProgressionDimension += lineWidth;
		}

		return area_blockProgressionDimension;
	}

	/**
	 * Calculate the absolute lines on the page, based on the graphic object's area origins w.r.t. the
	 * parent page's area origins
	 */
	public void positionObjectsOnPage(LogicalPage page)
	{
		// Absolute segments are left untouched; relative ones are offset by the area origin, e.g.
		// area_x 100 and relativeX1 5 give absoluteX1 105, so the area must already be placed.
		if (_relative)
		{
			absoluteX1 = relativeX1 + area_x;
			absoluteX2 = relativeX2 + area_x;
			absoluteY1 = relativeY1 + area_y;
			absoluteY2 = relativeY2 + area_y;
		}
	}

	/**
	 * Shift the segment to the right by the given amount.
	 */
	public void align(int moveRight) 
	{
		// Only x moves; on a relative segment the shift reaches the absolute coordinates only when
		// positionObjectsOnPage runs afterwards.
		if (_relative)
		{
			relativeX1 += moveRight; 
			relativeX2 += moveRight;
		}
		else
		{
			absoluteX1 += moveRight;
			absoluteX2 += moveRight;
		}
	}

  /**
   * A new writer is created on every call.
   */
  public IPDFWriter getWriter() 
  {
		return new PDFSegmentWriter();
  }

}
