/*
 * Describes the prefixed overprint-mode property as an IntegerInherit with id 304, next to the
 * stroking and nonstroking overprint ids 302 and 303. initialise passes the string "false" to
 * setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_overprintModeProperty extends IntegerInherit
{
	
	static public String getPropertyName() {
		return "ibex:overprint-mode";
	}

	public short getId() { return 304; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "false";
	}
	

	public String getName() { return getPropertyName(); }

	public Ibex_overprintModeProperty(RenderingContext rc){
		super(rc);
		
	}

}
