/*
 * Defines "background-color" with the default "transparent", which initialise stores through
 * setSpecified. The constructor sets the value type to color once super(rc) returns, so the type
 * is in place for every later setSpecified call.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BackgroundColorProperty extends Property
{
	public static String getPropertyName() {
		return "background-color";
	}

	@Override
	public short getId() {
		return 27;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "transparent";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BackgroundColorProperty(RenderingContext rc) {
		super(rc);
		_type = 22; // color
	}

}
