/*
 * Describes wrap-option with a fixed id and name, and initialise sets its starting value to "wrap"
 * through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class WrapOptionProperty extends Property
{
	public static String getPropertyName() {
		return "wrap-option";
	}

	@Override
	public short getId() {
		return 120;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "wrap");
	}

	/**
	 * Does not read rc; this mirrors the literal in initialise and must stay identical to it.
	 */
	public static String getDefault(RenderingContext rc) {
		return "wrap";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WrapOptionProperty(RenderingContext rc) {
		super(rc);
	}

}
