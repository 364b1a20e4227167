/*
 * Gives voice-family a fixed id and a name. It has no initialise override or getDefault, so it
 * sets no starting value itself.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class VoiceFamilyProperty extends Property
{
	public static String getPropertyName() {
		return "voice-family";
	}

	@Override
	public short getId() {
		return 24;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public VoiceFamilyProperty(RenderingContext rc) {
		super(rc);
	}

}
