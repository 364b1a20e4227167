/*
 * Describes column-count as an IntegerInherit property. initialise stores the string 1 from
 * getDefault, so parsing it into an integer is left to the IntegerInherit base, and getName reuses
 * the static property name.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class ColumnCountProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "column-count";
	}

	@Override
	public short getId() {
		return 179;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "1";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ColumnCountProperty(RenderingContext rc) {
		super(rc);
	}

}
