/*
 * Describes column-number as an IntegerInherit property with a fixed id. It overrides neither
 * initialise nor the default, so the value comes from what is specified or what the base supplies.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class ColumnNumberProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "column-number";
	}

	@Override
	public short getId() {
		return 202;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ColumnNumberProperty(RenderingContext rc) {
		super(rc);
	}

}
