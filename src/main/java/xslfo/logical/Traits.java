/*
 * Border, padding and colour traits for a block, cell or table area. All four per-side
 * BorderTraits are created in the constructor, so none is null afterwards.
 */
package xslfo.logical;

import xslfo.color.FOColour;

/**
 * On a block, cell , table etc: border, background , padding traits
 */

public class Traits implements Cloneable
{
	public BorderTraits borderBefore;
	public BorderTraits borderAfter;
	public BorderTraits borderStart;
	public BorderTraits borderEnd;
	
	public int padding_before;
	public int padding_after;
	public int padding_start;
	public int padding_end;

	public FOColour backgroundColor;
	public FOColour color;
	
	public Traits()
	{
		borderBefore = new BorderTraits();
		borderAfter = new BorderTraits();
		borderStart = new BorderTraits();
		borderEnd = new BorderTraits();
	}

	/**
	 * Copies each BorderTraits, so editing a clone's borders leaves the original's unchanged; the
	 * colour fields are still shared.
	 */
	public Object clone()
	{
		Traits clone = null;
		try
		{
			clone = (Traits) super.clone();
			clone.borderBefore = (BorderTraits) borderBefore.clone();
			clone.borderAfter = (BorderTraits) borderAfter.clone();
			clone.borderStart = (BorderTraits) borderStart.clone();
			clone.borderEnd = (BorderTraits) borderEnd.clone();
			return clone;
		} 
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Stamps one source value on all four borders at once.
	 */
	public void setSource(int s)
	{
		borderBefore.source = s;
		borderAfter.source = s;
		borderStart.source = s;
		borderEnd.source = s;
	}
}
