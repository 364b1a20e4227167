/*
 * Holds the borders of a table row, column or cell, keeping start and end in the single fields
 * inherited from BorderSet while before and after go into maps keyed by column number. setBorder
 * routes each edge by its index, and the per-column getters look the column up in the matching
 * map, answering 0 or null when there is no entry. The constructor marks the set variable so
 * callers of areVariable know to ask per column. clone and dump both walk the two maps alongside
 * the inherited edges.
 */
package xslfo.utils;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.color.FOColour;
import xslfo.logical.BorderTraits;
import xslfo.utils.helpers.IntHelper;

/**
 * BorderSetForCell encapsulates all of the border traits required to print a 
 * table row/column/cell i.e. start/end/before/after as with BorderSet but 
 * extended for the possibility of the before and after borders varying per
 * column.
 */
public class BorderSetForCell extends BorderSet implements Cloneable
{
	/**
	 * Column number to Border for the before edge; stays null until the first before border is
	 * set.
	 */
	private GenericMap _befores;
	private GenericMap _afters;

	public BorderSetForCell()
	{
		super();

		// Marks the set as per-column, so areVariable reports true for every instance of this
		// class.
		super.setBordersAreVariable(true);
	}

	public Object clone()
	{
		BorderSetForCell clone = null;

		// The base clone already gives start, end, before and after their own Border copies.
		clone = (BorderSetForCell) super.clone();

		// super.clone copies only the map references, so each map is replaced with its own clone
		// rather than shared with this object.
		if (_befores != null)
		{
			clone._befores = (GenericMap) _befores.clone();
		}
		if (_afters != null)
		{
			clone._afters = (GenericMap) _afters.clone();
		}

		return clone;
	}

	/**
	 * Set the border spec for one edge; before and after are stored per column.
	 * @param which       edge: 0 before, 1 end, 2 after, 3 start
	 * @param style       desired style
	 * @param width       desired width
	 * @param color       desired color
	 * @param colNum      column the before/after border applies to
	 */
	public void setBorder(int which, int style, int width, FOColour color, int colNum)
	{
		// Start and end are not per column, so they go to the base fields, where a style of 0
		// clears the edge.
		if ((3 == which) || (1 == which))
		{
			super.setBorder(which, style, width, color, colNum);
		}

		switch (which)
		{
			case 0: // before
				if (_befores == null)
				{
					_befores = new GenericMap();
				}
				// Unlike the base version, a style of 0 is stored as a Border rather than removing
				// the column's entry; a later call for the same column replaces it.
				_befores.put(colNum, new Border(style, width, color));
				break;

			case 2: // after
				if (_afters == null)
				{
					_afters = new GenericMap();
				}
				_afters.put(colNum, new Border(style, width, color));
				break;

			case 3:
			case 1:
			default:
				break;
		}
	}

	public void setBorder(int which, BorderTraits traits)
	{
		setBorder(which, traits.style, traits.width, traits.color, 0);
	}

	/**
	 * Takes the largest width over all columns, e.g. widths 500 and 1200 give 1200; a missing or
	 * empty map gives 0.
	 */
	public int getMaxBorderWidthBefore()
	{
		if (_befores == null)
		{
			return 0;
		}

		if (_befores.size() == 0)
		{
			return 0;
		}

		int max = 0;

		Iterator entryitr = _befores.keySet().iterator();
		while (entryitr.hasNext())
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _befores.get(entry.Key);

			Border border = (Border) entry.Value;
			max = Math.max(max, border._width);
		}

		return max;
	}

	public int getMaxBorderWidthAfter()
	{
		if (_afters == null)
		{
			return 0;
		}

		if (_afters.size() == 0)
		{
			return 0;
		}

		int max = 0;

		Iterator entryitr = _afters.keySet().iterator();
		while (entryitr.hasNext())
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _afters.get(entry.Key);

			Border border = (Border) entry.Value;
			max = Math.max(max, border._width);
		}

		return max;
	}

	public boolean hasAny()
	{
		// Either map exists only after a before or after border was set for some column.
		return _befores != null || _afters != null || super.hasAny();
	}

	public int getWidthBefore(int colNum)
	{
		if (_befores == null)
		{
			return 0;
		}

		// A column with no entry has no before border, so 0 is returned.
		Border border = (Border) _befores.get(colNum);
		if (border == null)
		{
			return 0;
		}
		else
		{
			return border._width;
		}
	}

	public int getWidthAfter(int colNum)
	{
		if (_afters == null)
		{
			return 0;
		}

		Border border = (Border) _afters.get(colNum);
		if (border == null)
		{
			return 0;
		}
		else
		{
			return border._width;
		}
	}

	public int getStyleBefore(int colNum)
	{
		if (_befores == null)
		{
			return 0;
		}

		Border border = (Border) _befores.get(colNum);
		if (border == null)
		{
			return 0;
		}
		else
		{
			return border._style;
		}
	}

	public int getStyleAfter(int colNum)
	{
		if (_afters == null)
		{
			return 0;
		}

		Border border = (Border) _afters.get(colNum);
		if (border == null)
		{
			return 0;
		}
		else
		{
			return border._style;
		}
	}

	public FOColour getColorBefore(int colNum)
	{
		if (_befores == null)
		{
			return null;
		}

		Border border = (Border) _befores.get(colNum);
		if (border == null)
		{
			return null;
		}
		else
		{
			return border._color;
		}
	}

	public FOColour getColorAfter(int colNum)
	{
		if (_afters == null)
		{
			return null;
		}

		Border border = (Border) _afters.get(colNum);
		if (border == null)
		{
			return null;
		}
		else
		{
			return border._color;
		}
	}

	/**
	 * Logs before and after borders per column, then the single start and end borders under column
	 * 0.
	 */
	public void dump()
	{
		Logger l = Logger.getLogger();

		l.debug("borders for " + getClass().getName());

		if (_befores != null)
		{
			l.debug("befores ");
			Iterator entryitr = _befores.keySet().iterator();
			while (entryitr.hasNext())
			{
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = _befores.get(entry.Key);

				int colno = IntHelper.intFromObject(entry.Key);
				Border bob = (Border) entry.Value;
				if (bob != null)
				{
					bob.dump(l, colno);
				}
			}
		}
		if (_afters != null)
		{
			l.debug("afters ");
			Iterator entryitr = _afters.keySet().iterator();
			while (entryitr.hasNext())
			{
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = _afters.get(entry.Key);

				int colno = IntHelper.intFromObject(entry.Key);
				Border bob = (Border) entry.Value;
				if (bob != null)
				{
					bob.dump(l, colno);
				}
			}
		}
		if (_start != null)
		{
			l.debug("start ");
			_start.dump(l, 0);
		}
		if (_end != null)
		{
			l.debug("end ");
			_end.dump(l, 0);
		}
		l.debug("");
	}
}
