/*
 * Describes font-size-adjust with id 68. initialise passes the static default keyword "none" to
 * setSpecified, and getName returns the same string as the static getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontSizeAdjustProperty extends Property
{

	static public String getPropertyName() {
		return "font-size-adjust";
	}

	public short getId() { return 68; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "none";
	}
	

	public String getName() { return getPropertyName(); }

	public FontSizeAdjustProperty(RenderingContext rc){
		super(rc);
		
	}

}
