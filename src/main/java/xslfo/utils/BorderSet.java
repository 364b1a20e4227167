package xslfo.utils;

import xslfo.color.FOColour;
import xslfo.logical.BorderTraits;

/**
 * BorderSet encapsulates all of the border traits required to print a 
 * block (i.e. start, end, before and after).
 */
public class BorderSet implements Cloneable
{

	/**
	 * BorderSetForCell turns this on in its constructor.
	 */
	private boolean _bordersAreVariable = false;
	protected Border _start;
	protected Border _end;
	private Border _before;
	private Border _after;

	public BorderSet()
	{
		super();
	}

	/**
	 * Each non-null edge is cloned, so borders in the copy can be changed independently.
	 */
	public Object clone()
	{
		BorderSet clone = null;
		try
		{
			clone = (BorderSet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);  // Cannot happen since we are Cloneable
		}

		if (_start != null)
		{
			clone._start = (Border) _start.clone();
		}
		if (_end != null)
		{
			clone._end = (Border) _end.clone();
		}
		if (_before != null)
		{
			clone._before = (Border) _before.clone();
		}
		if (_after != null)
		{
			clone._after = (Border) _after.clone();
		}

		return clone;
	}

	/**
	 * Returns true if the borders may vary per column.
	 */
	public boolean areVariable()
	{
		return _bordersAreVariable;
	}

	public void setBordersAreVariable(boolean variable)
	{
		_bordersAreVariable = variable;
	}

	public void dump()
	{}

	/**
	 * Set the border spec for one edge. A style of 0 removes the border.
	 * @param which       edge: 0 before, 1 end, 2 after, 3 start
	 * @param style       desired style
	 * @param width       desired width
	 * @param color       desired color
	 * @param colNum      only used by derived Table Row/Column
	 */
	public void setBorder(int which, int style, int width, FOColour color, int colNum)
	{
		// Values of which outside 0-3 are ignored. colNum is not used here.
		switch (which)
		{
			case 0: // before
				{
					// Style 0 clears the edge rather than storing it, so hasAny and the getters
					// treat it as absent.
					if (style == 0)
					{
						_before = null;
					}
					else
					{
						_before = new Border(style, width, color);
					}
				}
				break;

			case 2: // after
				{
					if (style == 0)
					{
						_after = null;
					}
					else
					{
						_after = new Border(style, width, color);
					}
				}
				break;

			case 3: // start
				{
					if (style == 0)
					{
						_start = null;
					}
					else
					{
						_start = new Border(style, width, color);
					}
				}
				break;

			case 1: // end
				{
					if (style == 0)
					{
						_end = null;
					}
					else
					{
						_end = new Border(style, width, color);
					}
				}
				break;
		}
	}

	public void setBorder(int which, BorderTraits traits)
	{
		setBorder(which, traits.style, traits.width, traits.color, 0);
	}

	public int getMaxBorderWidthBefore()
	{
		if (_before == null)
		{
			return 0;
		}
		// A zero style counts as no border even when a Border object is present.
		if (_before._style == 0)
		{
			return 0;
		}
		return _before._width;
	}

	public int getMaxBorderWidthAfter()
	{
		if (_after == null)
		{
			return 0;
		}
		if (_after._style == 0)
		{
			return 0;
		}
		return _after._width;
	}

	public boolean hasAny()
	{
		return _before != null || _end != null || _start != null || _after != null;
	}

	/**
	 * The getters below look up the default fields that are present in the BorderSet base class.
	 * When the border set is a BorderSetForCell, the before and after variants are overridden
	 * to look in the per-column maps of that derived class.
	 */
	public int getWidthBefore(int colnum)
	{
		// colnum is ignored, so every column shares this single edge.
		if (_before == null)
		{
			return 0;
		}
		else
		{
			return _before._width;
		}
	}

	public int getWidthAfter(int colnum)
	{
		if (_after == null)
		{
			return 0;
		}
		else
		{
			return _after._width;
		}
	}

	public int getWidthStart(int colnum)
	{
		if (_start == null)
		{
			return 0;
		}
		else
		{
			return _start._width;
		}
	}

	public int getWidthEnd(int colnum)
	{
		if (_end == null)
		{
			return 0;
		}
		else
		{
			return _end._width;
		}
	}

	public int getStyleBefore(int colnum)
	{
		if (_before == null)
		{
			return 0;
		}
		else
		{
			return _before._style;
		}
	}

	public int getStyleAfter(int colnum)
	{
		if (_after == null)
		{
			return 0;
		}
		else
		{
			return _after._style;
		}
	}

	public int getStyleStart(int colnum)
	{
		if (_start == null)
		{
			return 0;
		}
		else
		{
			return _start._style;
		}
	}

	public int getStyleEnd(int colnum)
	{
		if (_end == null)
		{
			return 0;
		}
		else
		{
			return _end._style;
		}
	}

	/**
	 * Returns null when the edge is absent, where width and style return 0.
	 */
	public FOColour getColorBefore(int colnum)
	{
		if (_before == null)
		{
			return null;
		}
		else
		{
			return _before._color;
		}
	}

	public FOColour getColorAfter(int colnum)
	{
		if (_after == null)
		{
			return null;
		}
		else
		{
			return _after._color;
		}
	}

	public FOColour getColorStart(int colnum)
	{
		if (_start == null)
		{
			return null;
		}
		else
		{
			return _start._color;
		}
	}

	public FOColour getColorEnd(int colnum)
	{
		if (_end == null)
		{
			return null;
		}
		else
		{
			return _end._color;
		}
	}
}
