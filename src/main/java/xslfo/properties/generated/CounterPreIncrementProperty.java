/*
 * Describes counter-pre-increment on the plain Property base. initialise stores the string false
 * from getDefault, and because this class is not a BoolProperty, that value stays a string unless
 * the caller converts it.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CounterPreIncrementProperty extends Property
{
	public static String getPropertyName() {
		return "counter-pre-increment";
	}

	@Override
	public short getId() {
		return 273;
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

	public CounterPreIncrementProperty(RenderingContext rc) {
		super(rc);
	}

}
