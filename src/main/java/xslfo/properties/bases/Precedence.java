package xslfo.properties.bases;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * The precedence of a space: an integer, 'force' or 'inherit'.
 */
public abstract class Precedence extends Property
{
	public Precedence(RenderingContext rc)
	{
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			specified = specified.trim();
			// Only a whole number is an integer: "+2" becomes "2"; "2.5", 'force' and 'inherit'
			// are kept as strings.
			if (LengthPercentage.isNumber(specified) && specified.indexOf('.') == -1)
			{
				set(2, LengthPercentage.stripPlus(specified));
				return;
			}
		}
		set(4, specified);
	}

	/**true when the precedence is 'force'
	 */
	public boolean isForced()
	{
		return "force".equals(getSpecified());
	}
}
