/*
 * Describes the prefixed bleed-right-width length as a LengthPercentageInherit with id 295, the
 * last of four bleed sides numbered 292 to 295. initialise passes "0pt" to setSpecified, and the
 * base gets only rc.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_bleedRightWidthProperty extends LengthPercentageInherit
{
	
	static public String getPropertyName() {
		return "ibex:bleed-right-width";
	}

	public short getId() { return 295; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "0pt";
	}
	

	public String getName() { return getPropertyName(); }

	public Ibex_bleedRightWidthProperty(RenderingContext rc){
		super(rc);
		
	}

}
