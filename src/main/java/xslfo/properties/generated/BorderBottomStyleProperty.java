/*
 * Defines "border-bottom-style" as a plain Property holding a keyword. initialise stores the
 * default "none" through setSpecified, so the default is kept the same way as any specified
 * string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BorderBottomStyleProperty extends Property
{
	public static String getPropertyName() {
		return "border-bottom-style";
	}

	@Override
	public short getId() {
		return 48;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "none";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderBottomStyleProperty(RenderingContext rc) {
		super(rc);
	}

}
