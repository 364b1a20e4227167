/*
 * Describes font-family with id 64. Unlike the fixed defaults elsewhere, getDefault reads
 * DefaultFontFamily from the context's user agent, so initialise needs a non-null rc before it can
 * call setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontFamilyProperty extends Property
{

	static public String getPropertyName() {
		return "font-family";
	}

	public short getId() { return 64; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return rc.getUserAgent().DefaultFontFamily;
	}

	public String getName() { return getPropertyName(); }

	public FontFamilyProperty(RenderingContext rc){
		super(rc);
		
	}

}
