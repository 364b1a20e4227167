/*
 * Describes text-decoration-underline with a fixed id and name, and initialise gives setSpecified
 * an empty string as the starting value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextDecorationUnderlineProperty extends Property
{
	public static String getPropertyName() {
		return "text-decoration-underline";
	}

	@Override
	public short getId() {
		return 124;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "");
	}

	/**
	 * Ignores rc; this empty literal mirrors the one in initialise, so edit both at once.
	 */
	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextDecorationUnderlineProperty(RenderingContext rc) {
		super(rc);
	}

}
