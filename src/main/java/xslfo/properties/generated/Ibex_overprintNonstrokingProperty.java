/*
 * Describes the prefixed overprint-nonstroking property with id 303, between the stroking (302)
 * and mode (304) ids. initialise passes the default string "false" to setSpecified, and getName
 * reuses getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class Ibex_overprintNonstrokingProperty extends Property
{

	static public String getPropertyName() {
		return "ibex:overprint-nonstroking";
	}

	public short getId() { return 303; }


	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "false";
	}

	public String getName() { return getPropertyName(); }

	public Ibex_overprintNonstrokingProperty(RenderingContext rc){
		super(rc);
		
	}
}
