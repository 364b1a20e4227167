/*
 * Describes ends-row as a BoolProperty with id 205. initialise passes the default string "false"
 * to setSpecified, and getName returns the value of the static getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class EndsRowProperty extends BoolProperty
{
	
	static public String getPropertyName() {
		return "ends-row";
	}

	public short getId() { return 205; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "false";
	}
	

	public String getName() { return getPropertyName(); }

	public EndsRowProperty(RenderingContext rc){
		super(rc);
		
	}

}
