/*
 * Describes the prefixed overprint-stroking property with id 302, the lowest of the three
 * overprint ids. initialise passes the default string "false" to setSpecified, and getName reuses
 * getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class Ibex_overprintStrokingProperty extends Property
{

	static public String getPropertyName() {
		return "ibex:overprint-stroking";
	}

	public short getId() { return 302; }


	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "false";
	}

	public String getName() { return getPropertyName(); }

	public Ibex_overprintStrokingProperty(RenderingContext rc){
		super(rc);
		
	}
}
