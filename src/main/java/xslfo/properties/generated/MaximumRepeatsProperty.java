/*
 * Describes maximum-repeats as an IntegerInherit property whose default, no-limit, is a keyword
 * rather than a number; getInteger maps that keyword to a number itself.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class MaximumRepeatsProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "maximum-repeats";
	}

	@Override
	public short getId() {
		return 187;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "no-limit";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public MaximumRepeatsProperty(RenderingContext rc) {
		super(rc);
	}

	/**
	 * no-limit places no limit on the number of repeats.
	 */
	@Override
	public int getInteger() {
		// This check must run before the base conversion, because the default keyword is not
		// numeric; for example, an unspecified value yields Integer.MAX_VALUE, while "3" goes to
		// super.
		if ("no-limit".equals(getSpecified())) {
			return Integer.MAX_VALUE;
		}
		return super.getInteger();
	}

}
