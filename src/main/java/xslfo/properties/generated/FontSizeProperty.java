/*
 * Describes font-size on the FontSize base with id 66. initialise passes the keyword "medium" to
 * setSpecified rather than a length, and the constructor passes 2 as a second base-constructor
 * argument.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.FontSize;
import xslfo.renderer.RenderingContext;

public class FontSizeProperty extends FontSize
{
	
	static public String getPropertyName() {
		return "font-size";
	}

	public short getId() { return 66; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	static public String getDefault(RenderingContext rc) {
			return "medium";
	}
	

	public String getName() { return getPropertyName(); }

	public FontSizeProperty(RenderingContext rc){
		super(rc, 2);
		
	}

}
