/*
 * Describes font-variant with id 70. initialise passes the static default "normal" to
 * setSpecified, and getName returns the string from getPropertyName so both lookups match.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontVariantProperty extends Property
{
	static public String getPropertyName() {
		return "font-variant";
	}

	public short getId() { return 70; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "normal";
	}
	

	public String getName() { return getPropertyName(); }

	public FontVariantProperty(RenderingContext rc){
		super(rc);
		
	}

}
