/*
 * Describes the prefixed warning-on-overflow property with id 291. initialise passes the default
 * string "false" to setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class IbexWarningOnOverflowProperty extends Property
{

	static public String getPropertyName() {
		return "ibex-warning-on-overflow";
	}

	public short getId() { return 291; }


	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "false";
	}

	public String getName() { return getPropertyName(); }

	public IbexWarningOnOverflowProperty(RenderingContext rc){
		super(rc);
		
	}
}
