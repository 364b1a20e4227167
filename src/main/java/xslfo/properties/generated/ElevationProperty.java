/*
 * Describes the elevation property with id 11. It declares no initialise or default of its own,
 * and getName returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ElevationProperty extends Property
{

	static public String getPropertyName() {
		return "elevation";
	}

	public short getId() { return 11; }
	
	
	
	public String getName() { return getPropertyName(); }

	public ElevationProperty(RenderingContext rc){
		super(rc);
		
	}

}
