/*
 * Describes visibility with a fixed id and name, and sets its starting value to "visible" when
 * initialise is called.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class VisibilityProperty extends Property
{
	public static String getPropertyName() {
		return "visibility";
	}

	@Override
	public short getId() {
		return 229;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "visible");
	}

	/**
	 * Does not consult rc and repeats the literal from initialise, so edit both together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "visible";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public VisibilityProperty(RenderingContext rc) {
		super(rc);
	}

}
