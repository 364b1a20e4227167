/*
 * Describes hyphenation-keep with id 109. No initialise or getDefault is declared here, and
 * getName returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenationKeepProperty extends Property
{

	static public String getPropertyName() {
		return "hyphenation-keep";
	}

	public short getId() { return 109; }
	
	
	
	public String getName() { return getPropertyName(); }

	public HyphenationKeepProperty(RenderingContext rc){
		super(rc);
		
	}

}
