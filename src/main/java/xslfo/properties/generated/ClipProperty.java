/*
 * Describes the clip property. initialise stores auto from getDefault as the specified value, and
 * getName returns the static getPropertyName string, so lookups with or without an instance use
 * one name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ClipProperty extends Property
{
	public static String getPropertyName() {
		return "clip";
	}

	@Override
	public short getId() {
		return 144;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ClipProperty(RenderingContext rc) {
		super(rc);
	}

}
