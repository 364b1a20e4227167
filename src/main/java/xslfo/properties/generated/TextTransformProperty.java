/*
 * Describes text-transform with a fixed id and name, and sets its starting value to "none" when
 * initialise runs.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextTransformProperty extends Property
{
	public static String getPropertyName() {
		return "text-transform";
	}

	@Override
	public short getId() {
		return 128;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "none");
	}

	/**
	 * Does not read rc; this mirrors the literal passed to setSpecified in initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "none";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextTransformProperty(RenderingContext rc) {
		super(rc);
	}

}
