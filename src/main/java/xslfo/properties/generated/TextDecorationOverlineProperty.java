/*
 * Describes text-decoration-overline with a fixed id and name; initialise hands an empty string to
 * setSpecified as the starting value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextDecorationOverlineProperty extends Property
{
	public static String getPropertyName() {
		return "text-decoration-overline";
	}

	@Override
	public short getId() {
		return 125;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "");
	}

	/**
	 * Does not read rc and returns the same empty literal as initialise; the two must stay
	 * identical.
	 */
	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextDecorationOverlineProperty(RenderingContext rc) {
		super(rc);
	}

}
