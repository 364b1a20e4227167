/*
 * Describes hyphenation-ladder-count with id 79. initialise passes a default made of one space
 * character to setSpecified, and getName returns the same string as the static getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenationLadderCountProperty extends Property
{

	static public String getPropertyName() {
		return "hyphenation-ladder-count";
	}

	public short getId() { return 79; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return " ";
	}
	

	public String getName() { return getPropertyName(); }

	public HyphenationLadderCountProperty(RenderingContext rc){
		super(rc);
		
	}

}
