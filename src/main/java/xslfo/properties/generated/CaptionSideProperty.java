/*
 * Defines "caption-side" as a plain Property holding a keyword. initialise stores the default
 * "before" through setSpecified, so the default is kept the same way as any specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CaptionSideProperty extends Property
{
	public static String getPropertyName() {
		return "caption-side";
	}

	@Override
	public short getId() {
		return 201;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "before";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CaptionSideProperty(RenderingContext rc) {
		super(rc);
	}

}
