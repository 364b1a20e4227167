/*
 * Describes widows as an IntegerInherit, with a fixed id and name, and initialise sets its
 * starting value to the string "2".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class WidowsProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "widows";
	}

	@Override
	public short getId() {
		return 143;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "2");
	}

	/**
	 * Ignores rc and returns the literal that initialise passes; keep the two equal.
	 */
	public static String getDefault(RenderingContext rc) {
		return "2";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WidowsProperty(RenderingContext rc) {
		super(rc);
	}

}
