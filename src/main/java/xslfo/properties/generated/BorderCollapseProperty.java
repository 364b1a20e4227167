/*
 * Defines "border-collapse" as a plain Property holding a keyword. initialise stores the default
 * "collapse" through setSpecified, so the default is kept the same way as any specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BorderCollapseProperty extends Property
{
	public static String getPropertyName() {
		return "border-collapse";
	}

	@Override
	public short getId() {
		return 197;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "collapse";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderCollapseProperty(RenderingContext rc) {
		super(rc);
	}

}
