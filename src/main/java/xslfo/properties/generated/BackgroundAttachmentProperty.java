/*
 * Defines "background-attachment" as a plain Property holding a keyword. initialise stores the
 * default "scroll" through setSpecified, so the default is kept the same way as any specified
 * string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BackgroundAttachmentProperty extends Property
{
	public static String getPropertyName() {
		return "background-attachment";
	}

	@Override
	public short getId() {
		return 26;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "scroll";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BackgroundAttachmentProperty(RenderingContext rc) {
		super(rc);
	}

}
