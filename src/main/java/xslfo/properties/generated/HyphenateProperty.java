/*
 * Describes the hyphenate property with id 75. It declares no initialise or default, and getName
 * returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenateProperty extends Property
{

	static public String getPropertyName() {
		return "hyphenate";
	}

	public short getId() { return 75; }
	
	
	
	public String getName() { return getPropertyName(); }

	public HyphenateProperty(RenderingContext rc){
		super(rc);
		
	}

}
