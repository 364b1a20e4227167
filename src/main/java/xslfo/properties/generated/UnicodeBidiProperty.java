/*
 * Describes unicode-bidi with a fixed id and name, and initialise sets its starting value to
 * "normal" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class UnicodeBidiProperty extends Property
{
	public static String getPropertyName() {
		return "unicode-bidi";
	}

	@Override
	public short getId() {
		return 218;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "normal");
	}

	/**
	 * Ignores rc; this literal has to match the one given to setSpecified in initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "normal";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public UnicodeBidiProperty(RenderingContext rc) {
		super(rc);
	}

}
