/*
 * Describes the prefixed bleed-top-width length as a LengthPercentageInherit with id 292, the
 * first of four bleed sides numbered 292 to 295. initialise passes "0pt" to setSpecified, and the
 * base gets only rc.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_bleedTopWidthProperty extends LengthPercentageInherit
{
	
	static public String getPropertyName() {
		return "ibex:bleed-top-width";
	}

	public short getId() { return 292; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "0pt";
	}
	

	public String getName() { return getPropertyName(); }

	public Ibex_bleedTopWidthProperty(RenderingContext rc){
		super(rc);
		
	}

}
