/*
 * Describes open as a BoolProperty. initialise stores the string false from getDefault, and the
 * BoolProperty base handles turning that string into a boolean; getName reuses the static name.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class OpenProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "open";
	}

	@Override
	public short getId() {
		return 269;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "false";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public OpenProperty(RenderingContext rc) {
		super(rc);
	}

}
