/*
 * Describes text-shadow with a fixed id and name, and initialise sets its starting value to "none"
 * through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextShadowProperty extends Property
{
	public static String getPropertyName() {
		return "text-shadow";
	}

	@Override
	public short getId() {
		return 127;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "none");
	}

	/**
	 * Ignores rc and returns the literal initialise uses, so the two must change together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "none";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextShadowProperty(RenderingContext rc) {
		super(rc);
	}

}
