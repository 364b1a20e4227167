/*
 * Describes flow-name with id 182. It declares no initialise or default, and getName returns the
 * static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FlowNameProperty extends Property
{

	static public String getPropertyName() {
		return "flow-name";
	}

	public short getId() { return 182; }
	
	
	
	public String getName() { return getPropertyName(); }

	public FlowNameProperty(RenderingContext rc){
		super(rc);
		
	}

}
