/*
 * Describes the direction property. initialise stores ltr from getDefault as the specified value,
 * and getName delegates to the static getPropertyName so both kinds of lookup share one name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class DirectionProperty extends Property
{
	public static String getPropertyName() {
		return "direction";
	}

	@Override
	public short getId() {
		return 213;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "ltr";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public DirectionProperty(RenderingContext rc) {
		super(rc);
	}

}
