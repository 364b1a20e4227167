/*
 * Describes precedence as a BoolProperty. initialise stores the string false from getDefault, and
 * the BoolProperty base handles turning that string into a boolean; getName returns the static
 * property name.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class PrecedenceProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "precedence";
	}

	@Override
	public short getId() {
		return 193;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "false";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PrecedenceProperty(RenderingContext rc) {
		super(rc);
	}

}
