/*
 * Describes the title property with a fixed id and name; initialise passes an empty string to
 * setSpecified as its starting value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TitleProperty extends Property
{
	public static String getPropertyName() {
		return "title";
	}

	@Override
	public short getId() {
		return 265;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "");
	}

	/**
	 * Ignores rc and returns the same empty literal as initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TitleProperty(RenderingContext rc) {
		super(rc);
	}

}
