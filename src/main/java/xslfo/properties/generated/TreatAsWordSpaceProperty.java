/*
 * Gives treat-as-word-space a fixed id and a name. It overrides no initialise and has no
 * getDefault, so it sets no starting value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TreatAsWordSpaceProperty extends Property
{
	public static String getPropertyName() {
		return "treat-as-word-space";
	}

	@Override
	public short getId() {
		return 129;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TreatAsWordSpaceProperty(RenderingContext rc) {
		super(rc);
	}

}
