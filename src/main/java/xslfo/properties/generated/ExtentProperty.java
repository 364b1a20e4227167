/*
 * Describes extent on top of HandCodedExtentProperty with id 181. initialise passes the default
 * "0.0pt" to setSpecified, written with a decimal point, unlike the "0pt" defaults of the indent
 * and bleed properties.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.HandCodedExtentProperty;
import xslfo.renderer.RenderingContext;

public class ExtentProperty extends HandCodedExtentProperty
{
	
	static public String getPropertyName() {
		return "extent";
	}

	public short getId() { return 181; }

	public void initialise (RenderingContext rc)
		{
			setSpecified(rc, getDefault(rc));
		}
		
		
		static public String getDefault (RenderingContext rc)
		{
			return "0.0pt";
			
		}

	public String getName() { return getPropertyName(); }

	public ExtentProperty(RenderingContext rc){
		super(rc);
		
	}

}
