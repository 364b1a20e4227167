/*
 * Defines "border-before-width" on BorderWidthLengthConditionalProperty with the keyword default
 * "medium". Because the default goes through setSpecified, any change to how that base reads
 * keywords also changes the starting width.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.BorderWidthLengthConditionalProperty;
import xslfo.renderer.RenderingContext;

public class BorderBeforeWidthProperty extends BorderWidthLengthConditionalProperty
{
	public static String getPropertyName() {
		return "border-before-width";
	}

	@Override
	public short getId() {
		return 34;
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

	public BorderBeforeWidthProperty(RenderingContext rc) {
		super(rc);
	}

}
