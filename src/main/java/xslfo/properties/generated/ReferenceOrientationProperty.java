/*
 * Declares reference-orientation with id 146, extending Property directly; initialise sets the
 * specified value from the default text 0.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ReferenceOrientationProperty extends Property
{
	public static String getPropertyName() {
		return "reference-orientation";
	}

	@Override
	public short getId() {
		return 146;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// Reads the default through getDefault, so the static method stays the single source of
		// the starting value.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ReferenceOrientationProperty(RenderingContext rc) {
		super(rc);
	}

}
