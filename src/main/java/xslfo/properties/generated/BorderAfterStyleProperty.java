/*
 * Defines "border-after-style" as a plain Property holding a keyword. initialise stores the
 * default "none" through setSpecified, so the default is kept the same way as any specified
 * string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BorderAfterStyleProperty extends Property
{
	public static String getPropertyName() {
		return "border-after-style";
	}

	@Override
	public short getId() {
		return 36;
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

	public BorderAfterStyleProperty(RenderingContext rc) {
		super(rc);
	}

}
