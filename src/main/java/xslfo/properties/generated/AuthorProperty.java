/*
 * Defines the plain "author" property. The static name serves both lookup and getName, and
 * initialise stores the empty-string default through setSpecified, the same way any specified
 * string is stored.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class AuthorProperty extends Property
{
	public static String getPropertyName() {
		return "author";
	}

	@Override
	public short getId() {
		return 263;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public AuthorProperty(RenderingContext rc) {
		super(rc);
	}

}
