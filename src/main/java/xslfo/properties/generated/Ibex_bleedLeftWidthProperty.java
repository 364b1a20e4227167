/*
 * Describes the prefixed bleed-left-width length as a LengthPercentageInherit with id 293, one of
 * four bleed sides numbered 292 to 295. initialise passes "0pt" to setSpecified, and the base gets
 * only rc.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_bleedLeftWidthProperty extends LengthPercentageInherit
{
	
	static public String getPropertyName() {
		return "ibex:bleed-left-width";
	}

	public short getId() { return 293; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "0pt";
	}
	

	public String getName() { return getPropertyName(); }

	public Ibex_bleedLeftWidthProperty(RenderingContext rc){
		super(rc);
		
	}

}
