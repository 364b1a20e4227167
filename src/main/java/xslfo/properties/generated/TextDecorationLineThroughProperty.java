/*
 * Describes text-decoration-line-through with a fixed id and name, and initialise sets an empty
 * string as its starting value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextDecorationLineThroughProperty extends Property
{
	public static String getPropertyName() {
		return "text-decoration-line-through";
	}

	@Override
	public short getId() {
		return 126;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "");
	}

	/**
	 * Ignores rc; the empty literal here matches what initialise passes, so change the two
	 * together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextDecorationLineThroughProperty(RenderingContext rc) {
		super(rc);
	}

}
