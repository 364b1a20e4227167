/*
 * Defines "blank-or-not-blank" as a plain Property holding a keyword. initialise stores the
 * default "any" through setSpecified, so the default is kept the same way as any specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BlankOrNotBlankProperty extends Property
{
	public static String getPropertyName() {
		return "blank-or-not-blank";
	}

	@Override
	public short getId() {
		return 178;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "any";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BlankOrNotBlankProperty(RenderingContext rc) {
		super(rc);
	}

}
