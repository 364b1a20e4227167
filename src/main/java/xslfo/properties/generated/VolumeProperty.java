/*
 * Gives volume a fixed id and a name. It overrides no initialise and defines no getDefault, so it
 * sets no starting value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class VolumeProperty extends Property
{
	public static String getPropertyName() {
		return "volume";
	}

	@Override
	public short getId() {
		return 25;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public VolumeProperty(RenderingContext rc) {
		super(rc);
	}

}
