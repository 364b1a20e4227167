/*
 * Describes glyph-orientation-vertical with id 215. initialise passes the default keyword "auto"
 * to setSpecified, unlike the horizontal variant's "0deg", and getName returns the static
 * getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class GlyphOrientationVerticalProperty extends Property
{

	static public String getPropertyName() {
		return "glyph-orientation-vertical";
	}

	public short getId() { return 215; }


	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "auto";
	}

	public String getName() { return getPropertyName(); }

	public GlyphOrientationVerticalProperty(RenderingContext rc){
		super(rc);
		
	}
}
