/*
 * Describes external-destination with id 159. No initialise or getDefault is declared here, and
 * getName returns the static getPropertyName string so both lookups agree.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ExternalDestinationProperty extends Property
{

	static public String getPropertyName() {
		return "external-destination";
	}

	public short getId() { return 159; }
	
	
	
	public String getName() { return getPropertyName(); }

	public ExternalDestinationProperty(RenderingContext rc){
		super(rc);
		
	}

}
