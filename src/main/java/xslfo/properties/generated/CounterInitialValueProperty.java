/*
 * Describes counter-initial-value as an IntegerInherit property. initialise stores the string 0
 * from getDefault as the specified value, and converting it to a number is left to the
 * IntegerInherit base.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class CounterInitialValueProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "counter-initial-value";
	}

	@Override
	public short getId() {
		return 274;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CounterInitialValueProperty(RenderingContext rc) {
		super(rc);
	}

}
