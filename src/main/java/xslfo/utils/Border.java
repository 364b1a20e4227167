package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.color.FOColour;

/**
 * A single border edge: its style, width and colour.
 */
public class Border implements Cloneable
{
	public int _width;
	public int _style;
	public FOColour _color;

	public Border(int style, int width, FOColour color)
	{
		super();
		_style = style;
		_width = width;
		_color = color;
	}

	public Object clone()
	{
		Border clone = null;
		try
		{
			clone = (Border) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);  // Cannot happen since we are Cloneable
		}
		// The colour is cloned as well, so changing the copy's colour leaves this border
		// untouched. A null colour stays null.
		if (_color != null)
		{
			clone._color = (FOColour) _color.clone();
		}
		return clone;
	}


	public void dump(Logger l, int colno)
	{
		l.debug(" col=" + colno + " width=" + _width + " style=" + _style);
	}
}
