/*
 * Describes font-weight on the FontWeight base with id 71. initialise passes the keyword "normal"
 * to setSpecified rather than a number, and getName reuses getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.FontWeight;
import xslfo.renderer.RenderingContext;

public class FontWeightProperty extends FontWeight
{
	
	static public String getPropertyName() {
		return "font-weight";
	}

	public short getId() { return 71; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "normal";
	}
	

	public String getName() { return getPropertyName(); }

	public FontWeightProperty(RenderingContext rc){
		super(rc);
		
	}

}
