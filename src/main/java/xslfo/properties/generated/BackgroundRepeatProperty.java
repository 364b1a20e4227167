/*
 * Defines "background-repeat" as a plain Property holding a keyword. initialise stores the default
 * "repeat" through setSpecified, so the default is kept the same way as any specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BackgroundRepeatProperty extends Property
{
	public static String getPropertyName() {
		return "background-repeat";
	}

	@Override
	public short getId() {
		return 29;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "repeat";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BackgroundRepeatProperty(RenderingContext rc) {
		super(rc);
	}

}
