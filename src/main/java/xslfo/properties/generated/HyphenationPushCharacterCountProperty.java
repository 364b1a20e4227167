/*
 * Describes hyphenation-push-character-count with id 77. initialise passes the default string "2"
 * to setSpecified, the same default as the remain-character count, and getName returns the
 * getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyphenationPushCharacterCountProperty extends Property
{
	
	static public String getPropertyName() {
		return "hyphenation-push-character-count";
	}

	public short getId() { return 77; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "2";
	}
	

	public String getName() { return getPropertyName(); }

	public HyphenationPushCharacterCountProperty(RenderingContext rc){
		super(rc);
		
	}

}
