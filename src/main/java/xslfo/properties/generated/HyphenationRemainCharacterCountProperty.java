/*
 * Describes hyphenation-remain-character-count with id 78. initialise passes the default string
 * "2" to setSpecified, matching the push-character count, and getName returns the same string as
 * getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenationRemainCharacterCountProperty extends Property
{
	static public String getPropertyName() {
		return "hyphenation-remain-character-count";
	}

	public short getId() { return 78; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "2";
	}
	

	public String getName() { return getPropertyName(); }

	public HyphenationRemainCharacterCountProperty(RenderingContext rc){
		super(rc);
		
	}

}
