/*
 * Describes the odd-or-even property. initialise stores any from getDefault as the specified
 * value, and getName delegates to the static getPropertyName so both kinds of lookup share one
 * name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class OddOrEvenProperty extends Property
{
	public static String getPropertyName() {
		return "odd-or-even";
	}

	@Override
	public short getId() {
		return 189;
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

	public OddOrEvenProperty(RenderingContext rc) {
		super(rc);
	}

}
