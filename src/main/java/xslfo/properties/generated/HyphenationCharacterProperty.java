/*
 * Describes hyphenation-character with id 76. initialise passes a default made of one space
 * character to setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenationCharacterProperty extends Property
{
	
	static public String getPropertyName() {
		return "hyphenation-character";
	}

	public short getId() { return 76; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return " ";
	}
	

	public String getName() { return getPropertyName(); }

	public HyphenationCharacterProperty(RenderingContext rc){
		super(rc);
		
	}

}
