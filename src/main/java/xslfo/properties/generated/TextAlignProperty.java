/*
 * Describes text-align with a fixed id and name, and sets its starting value to "start" when
 * initialise is called with a rendering context.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextAlignProperty extends Property
{
	public static String getPropertyName() {
		return "text-align";
	}

	@Override
	public short getId() {
		return 116;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "start");
	}

	/**
	 * Does not consult rc; it mirrors the literal passed to setSpecified above.
	 */
	public static String getDefault(RenderingContext rc) {
		return "start";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextAlignProperty(RenderingContext rc) {
		super(rc);
	}

}
