/*
 * Describes the color property. initialise stores black from getDefault as the specified value,
 * and the constructor sets the inherited _type field only after the base constructor has run, so
 * the base cannot overwrite it.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ColorProperty extends Property
{
	public static String getPropertyName() {
		return "color";
	}

	@Override
	public short getId() {
		return 131;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "black";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ColorProperty(RenderingContext rc) {
		super(rc);
		_type = 22; // color
	}

}
