/*
 * Defines "border-before-style" as a plain Property holding a keyword. initialise stores the
 * default "none" through setSpecified, so the default is kept the same way as any specified
 * string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BorderBeforeStyleProperty extends Property
{
	public static String getPropertyName() {
		return "border-before-style";
	}

	@Override
	public short getId() {
		return 33;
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

	public BorderBeforeStyleProperty(RenderingContext rc) {
		super(rc);
	}

}
