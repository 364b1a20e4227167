/*
 * Describes height as a LengthPercentageAutoInherit with id 100. initialise passes the keyword
 * default "auto" to setSpecified, and the constructor passes 1 as a second base-constructor
 * argument.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class HeightProperty extends LengthPercentageAutoInherit
{
	
	static public String getPropertyName() {
		return "height";
	}

	public short getId() { return 100; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "auto";
	}
	

	public String getName() { return getPropertyName(); }

	public HeightProperty(RenderingContext rc){
	
		super(rc, 1);
		
	}

}
