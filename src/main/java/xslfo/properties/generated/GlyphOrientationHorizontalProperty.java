/*
 * Describes glyph-orientation-horizontal with id 214. initialise passes the default "0deg", an
 * angle carrying its unit, to setSpecified, and getName returns the same string as the static
 * getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class GlyphOrientationHorizontalProperty extends Property
{
	
	static public String getPropertyName() {
		return "glyph-orientation-horizontal";
	}

	public short getId() { return 214; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "0deg";
	}
	

	public String getName() { return getPropertyName(); }

	public GlyphOrientationHorizontalProperty(RenderingContext rc){
		super(rc);
		
	}

}
