/*
 * Defines "border-end-width" on BorderWidthLengthConditionalProperty with the keyword default
 * "medium". Because the default goes through setSpecified, any change to how that base reads
 * keywords also changes the starting width.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.BorderWidthLengthConditionalProperty;
import xslfo.renderer.RenderingContext;

public class BorderEndWidthProperty extends BorderWidthLengthConditionalProperty
{
	public static String getPropertyName() {
		return "border-end-width";
	}

	@Override
	public short getId() {
		return 43;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "medium";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderEndWidthProperty(RenderingContext rc) {
		super(rc);
	}

}
