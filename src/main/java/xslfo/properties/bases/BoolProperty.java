package xslfo.properties.bases;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A property with two values; getBool() is true when the value is the one
 * getBooleanTrue() names ("true" unless a subclass says otherwise).
 */
public abstract class BoolProperty extends Property
{
	public BoolProperty(RenderingContext rc)
	{
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		// Surrounding spaces are removed before storing; null is stored as it is.
		if (specified != null)
		{
			specified = specified.trim();
		}
		set(6, specified);
	}
}
