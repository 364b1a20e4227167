/*
 * Holds a colour as its specification string plus a signed modifier that records lightening or
 * darkening, which the PDF colour code applies when the colour is written. darker and lighter
 * return new instances and leave this one unchanged. Equality treats "black" and "#000000" as the
 * same colour.
 */
package xslfo.color;

public class FOColour  implements Cloneable
{	
    public Object clone()
    {
        try
        {
            FOColour clone = (FOColour)super.clone();
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e); // this should never happen, since we are cloneable
        }
    }
	
	public FOColour(String val)
	{
		value=val;
	}
	
	public String value;
    public short modifier;

	public short getModifier()
	{
		return modifier;
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * The copy starts at modifier 0, so the result's modifier is -1 whatever this colour's
	 * modifier was.
	 */
	public FOColour darker()
	{
		FOColour clone = new FOColour(value);
		--clone.modifier;

		return clone; 
	}

	public FOColour lighter()
	{
		FOColour clone = new FOColour(value);
		++clone.modifier;

		return clone;
	}

	public boolean isTransparent()
	{
		return "transparent".equals(value);
	}

	/**
	 * A "black" value matches "black" or "#000000" without comparing modifiers, and two null
	 * values match; other values need equal strings and equal modifiers.
	 */
	public boolean equals(Object other)
	{
		if (other != null && other instanceof FOColour)
		{
			FOColour otherColor = (FOColour) other;

			if (otherColor.value == null && value != null)
			{
				return false;
			}

			if ("black".equals(value))
			{
				if ("black".equals(otherColor.value))
				{
					return true;
				}
				else if ("#000000".equals(otherColor.value))
				{
					return true;
				}
			}
			else if ("black".equals(otherColor.value))
			{
				if ("black".equals(value))
				{
					return true;
				}
				else if ("#000000".equals(value))
				{
					return true;
				}
			}
			else if (otherColor.value == null && value == null)
			{
				return true;
			}

			return ((otherColor.value.equals(value)) && otherColor.modifier == modifier);
		}
		return false;
	}

	public int hashCode()
	{
		return value.hashCode();
	}
}
