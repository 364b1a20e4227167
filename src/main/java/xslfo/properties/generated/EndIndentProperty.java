/*
 * Describes end-indent as a LengthPercentageInherit with id 87, and initialise passes the default
 * "0pt" to setSpecified. The constructor passes 0 as a second base-constructor argument, whereas
 * the bleed-width properties pass only rc.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class EndIndentProperty extends LengthPercentageInherit
{
	
	static public String getPropertyName() {
		return "end-indent";
	}

	public short getId() { return 87; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "0pt";
	}
	

	public String getName() { return getPropertyName(); }

	public EndIndentProperty(RenderingContext rc){
		super(rc, 0);
		
	}

}
