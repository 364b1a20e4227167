package xslfo.properties.bases;

import xslfo.properties.Property;

/**
 * A property holding a value of a given type, not tied to any named
 * property; used for constant values such as those the expression parser
 * copies into the property being parsed.
 */
public class GenericProperty extends Property
{
	public GenericProperty(int type, String specified)
	{
		super(type, specified);
	}

	/**
	 * Every instance reports the same name, whatever its type.
	 */
	public String getName()
	{
		return "generic";
	}
}
