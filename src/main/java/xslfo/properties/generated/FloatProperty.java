/*
 * Describes the float property with id 135. It declares no initialise or default, and getName
 * returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FloatProperty extends Property
{

	static public String getPropertyName() {
		return "float";
	}

	public short getId() { return 135; }
	
	
	
	public String getName() { return getPropertyName(); }

	public FloatProperty(RenderingContext rc){
		super(rc);
		
	}

}
