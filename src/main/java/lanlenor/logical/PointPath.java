/*
 * Records a drawing path as an ordered list of path components: moves, lines, rectangles, colour
 * and width changes, and markers for stroke, fill, clip, dash style and graphics-state push. The
 * list is built through chained calls that each return this, and getPoints and the writer from
 * getWriter read it in that order. The last moveTo or lineTo target is kept as the current point,
 * and a flag records whether a line was drawn since the last closeSubPath. Colour and width
 * changes are recorded only when the value differs from the prevailing one. Changing an already
 * set colour first strokes or fills what was drawn in the old colour.
 */
package lanlenor.logical;

import system.Trace;

import xslfo.collections.GenericList;
import xslfo.color.FOColour;
import xslfo.destinations.pdf.writers.PDFPathWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.GraphicObjectWithAttributes;
import xslfo.logical.LogicalPage;
import xslfo.pathcomponents.LineTo;
import xslfo.pathcomponents.MoveTo;
import xslfo.pathcomponents.Rect;
import xslfo.pathcomponents.SetFillColor;
import xslfo.pathcomponents.SetStrokingColor;
import xslfo.pathcomponents.SetWidth;
import xslfo.renderer.RenderingContext;

public class PointPath extends GraphicObjectWithAttributes implements IPDFWritable
{
	/**
	 * Drawing order is list order; the shared constant components from StaticPathComponents can
	 * appear here many times as the same instances.
	 */
	private GenericList _points = new GenericList();
	
	private int _miny = 0;
	private int _maxy = 0;
	/**
	 * Extension point kept until extend consumes it; _extendable says whether one is waiting.
	 */
	private int _extensionX;
	private int _extensionY;
	private boolean _extendable;
	/**
	 * Current point, updated only by moveTo and lineTo; rect, closeSubPath and the MoveTo added on
	 * a colour change leave it alone.
	 */
	private int _atX;
	private int _atY;
	/**
	 * Set by each lineTo and cleared only by closeSubPath; stroke and fill do not clear it.
	 */
	private boolean _linePending;
	/**
	 * Starts at 0, so setWidth(0) on a new path records nothing.
	 */
	private int _prevailingWidth;
	
	/**
	 * Both colours start null, and the first call for each records only the colour, with no stroke
	 * or fill before it.
	 */
	private FOColour _prevailingStrokeColor;
	private FOColour _prevailingFillColor;

	public PointPath(RenderingContext rc, int prior)
	{
		super(rc);
		this.area_zOrder = prior;
	}
	
	public int getPrevailingWidth()
	{
		return _prevailingWidth;
	}
	
	public PointPath setStrokingColor(FOColour color)
	{
		// Example: on a new path setStrokingColor(red) adds only SetStrokingColor(red); a later
		// setStrokingColor(blue) adds STROKE, a MoveTo to the last LineTo and
		// SetStrokingColor(blue); repeating blue adds nothing.
		if ( _prevailingStrokeColor == null ||
			!_prevailingStrokeColor.equals(color) )
		{
			if ( _prevailingStrokeColor != null )
			{
				_points.add(StaticPathComponents.STROKE);

				// Ensure next mark continues from last lineto
				int i = (_points.size() - 1);
				LineTo lastFound = null;
				// Walks back to the most recent LineTo; if the path holds only moves or rects, no
				// MoveTo is added.
				while ( i >= 0 )
				{
					if ( _points.get(i) instanceof LineTo)
					{
						lastFound = (LineTo) _points.get(i);
						break;
					}
					--i;
				}
				if ( lastFound != null )
					_points.add(new MoveTo(lastFound.getX(), lastFound.getY()) );
			}
			_points.add(new SetStrokingColor(color));
			_prevailingStrokeColor = color;			
		}
		return this;
	}
	
	public PointPath setFillColor(FOColour color)
	{
		if ( _prevailingFillColor == null ||
			!_prevailingFillColor.equals(color))
		{
			if ( _prevailingFillColor != null )
			{
				// Same pattern as the stroke case: fill what was drawn in the old colour, then
				// restart at the last line end.
				_points.add(StaticPathComponents.FILL);

				// Ensure next mark continues from last lineto
				int i = (_points.size() - 1);
				LineTo lastFound = null;
				while ( i >= 0 )
				{
					if ( _points.get(i) instanceof LineTo)
					{
						lastFound = (LineTo) _points.get(i);
						break;
					}
					--i;
				}
				if ( lastFound != null )
					_points.add(new MoveTo(lastFound.getX(), lastFound.getY()) );
			}
			_points.add(new SetFillColor(color));
			_prevailingFillColor = color;			
		}
		return this;
	}
	
	/**
	 * Overwrites any earlier extension point that extend has not yet used.
	 */
	public void setExtensionPoint(int x, int y)
	{
		_extensionX = x;
		_extensionY = y;
		_extendable = true;
	}
	
	/// <summary>
	/// Just use lineTo to a location specified by the extension point mark(s). 
	/// </summary>
	public void extend()
	{
		if ( _extendable )
		{
			// One-shot: the flag is cleared first, so a second extend draws nothing until
			// setExtensionPoint is called again.
			_extendable = false;
			lineTo(_extensionX, _extensionY);			
		}	
	}

	public PointPath closeSubPath()
	{
		// Clears the pending-line flag but leaves the current point where the last moveTo or
		// lineTo put it.
		_points.add(StaticPathComponents.CLOSESUBPATH);
		_linePending = false;
		return this;
	}
		
	public PointPath setWidth(int width)
	{
		if ( width != _prevailingWidth )
		{
			_prevailingWidth = width;
			_points.add(new SetWidth(width));
		}
		return this;
	}

	public PointPath moveTo(int x, int y)
	{
		_points.add(new MoveTo(x, y));
		this._atX = x;
		this._atY = y;		
		return this;
	}

	/**
	 * Rect receives top before left, and the current point and pending-line flag are not changed.
	 */
	public PointPath rect(int left, int top, int width, int height)
	{
	    // Not normally legal; _atX and _atY must be
		// set with a moveTo before rect can be used.
		_points.add(new Rect(top, left, width, height));
		return this;
	}
	

	
	public PointPath moveTo(XY pos)
	{
		_points.add(new MoveTo(pos.x, pos.y));
		this._atX = pos.x;
		this._atY = pos.y;		
		return this;
	}
	
	public PointPath lineTo(int x, int y)
	{
		_points.add(new LineTo(x, y));
		this._atX = x;
		this._atY = y;
		_linePending = true;		
		return this;
	}

	public PointPath clip()
	{
		_points.add(StaticPathComponents.CLIP);
		return this;
	}
	
	
	public PointPath pushState()
	{
		_points.add(StaticPathComponents.PUSH);
		return this;
	}

	public PointPath dontPushGraphicsState()
	{
		_points.add(StaticPathComponents.NOPUSH);
		return this;
	}

	
	public PointPath lineTo(XY pos)
	{
		_points.add(new LineTo(pos.x, pos.y));
		this._atX = pos.x;
		this._atY = pos.y;
		_linePending = true;		
		return this;
	}
	
	/**
	 * Exact comparison with the current point; a new path reports at(0, 0) as true because both
	 * fields start at 0.
	 */
	public boolean at(int x, int y)
	{
		return this._atX == x && this._atY == y;
	}
	
	public boolean isLinePending()
	{
		return _linePending;
	}
	
	/**
	 * Returns the live list, so changes made through it alter this path.
	 */
	public GenericList getPoints()
	{
		return _points;
	}
	
	public int size()
	{
		return _points.size();
	}
	
	public PointPath stroke()
	{
		_points.add(StaticPathComponents.STROKE);
		return this;
	}
	
	public PointPath fill()
	{
		_points.add(StaticPathComponents.FILL);
		return this;
	}
	
	public PointPath fillUsingEvenOddRule()
	{
		_points.add(StaticPathComponents.FILLUSINGEVENODDRULE);
		return this;
	}
	
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
	{
		// The height is the span between the stored lowest and highest y.
		this.area_blockProgressionDimension = (_maxy - _miny);
	}

	public void positionObjectsOnPage(LogicalPage page)
	{	
		// X moves by the offset, while the y offset is subtracted from the area position.
		area_x += this._offsetX;
		area_y -= this._offsetY;
	}

	public void dumpPosition()
	{
		// Writes only the opening and closing tags; the indent is raised and restored with nothing
		// written between.
		Trace.WriteLine("<" + getClass().getName() + ">");
		++Trace.IndentLevel;
		Trace.IndentLevel--;
		Trace.WriteLine("</" + getClass().getName() + ">");
	}

	public PointPath setDashed()
	{
		_points.add(StaticPathComponents.DASHED);
		return this;
	}

	
	public PointPath setDotted()
	{
		_points.add(StaticPathComponents.DOTTED);
		return this;
	}
	
	public IPDFWriter getWriter()
	{
		return PDFPathWriter.instance();
	}
}
