/*
 * Describes font-stretch with id 67. It declares no initialise or default, and getName returns the
 * static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontStretchProperty extends Property
{

	static public String getPropertyName() {
		return "font-stretch";
	}

	public short getId() { return 67; }
	
	
	
	public String getName() { return getPropertyName(); }

	public FontStretchProperty(RenderingContext rc){
		super(rc);
		
	}

}
