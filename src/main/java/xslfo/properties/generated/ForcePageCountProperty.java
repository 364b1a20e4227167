/*
 * Describes force-page-count with id 183. initialise passes the static default keyword "auto" to
 * setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ForcePageCountProperty extends Property
{
	
	static public String getPropertyName() {
		return "force-page-count";
	}

	public short getId() { return 183; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault (RenderingContext rc) {
			return "auto";
	}
	

	public String getName() { return getPropertyName(); }

	public ForcePageCountProperty(RenderingContext rc){
		super(rc);
		
	}

}
