/*
 * Describes the format property with id 174. initialise passes the static default string "1" to
 * setSpecified, and getName returns the string from getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FormatProperty extends Property
{
	
	static public String getPropertyName() {
		return "format";
	}

	public short getId() { return 174; }

	public void initialise (RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));

		
	}
	
	static public String getDefault (RenderingContext rc)
	{
		return "1";
		
	}	

	public String getName() { return getPropertyName(); }

	public FormatProperty(RenderingContext rc){
		super(rc);
		
	}

}
