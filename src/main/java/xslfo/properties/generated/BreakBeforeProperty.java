/*
 * Defines "break-before" as a plain Property holding a keyword. initialise stores the default
 * "auto" through setSpecified, so the default is kept the same way as any specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BreakBeforeProperty extends Property
{
	public static String getPropertyName() {
		return "break-before";
	}

	@Override
	public short getId() {
		return 138;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BreakBeforeProperty(RenderingContext rc) {
		super(rc);
	}

}
