/*
 * Describes font-style with id 69. initialise passes the static default "normal" to setSpecified,
 * and getName returns the string from getPropertyName so both lookups match.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontStyleProperty extends Property
{
	
	static public String getPropertyName() {
		return "font-style";
	}

	public short getId() { return 69; }
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
	
	
	static public String getDefault(RenderingContext rc) {
			return "normal";
	}
	

	public String getName() { return getPropertyName(); }

	public FontStyleProperty(RenderingContext rc){
		super(rc);
		
	}

}
