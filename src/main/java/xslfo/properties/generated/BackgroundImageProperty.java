/*
 * Defines "background-image" with the default "none", which initialise stores through
 * setSpecified. The value type is set in the constructor, so it is in place for every later
 * setSpecified call, including the one that initialise makes.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BackgroundImageProperty extends Property
{
	public static String getPropertyName() {
		return "background-image";
	}

	@Override
	public short getId() {
		return 28;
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

	public BackgroundImageProperty(RenderingContext rc) {
		super(rc);
		_type = 3; // uri, so a url(...) value is not taken for an expression
	}

}
