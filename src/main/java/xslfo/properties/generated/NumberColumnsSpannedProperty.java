/*
 * Describes number-columns-spanned as an IntegerInherit property. initialise stores the string 1
 * from getDefault, and the IntegerInherit base parses it, so a cell spans one column unless a
 * value is specified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class NumberColumnsSpannedProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "number-columns-spanned";
	}

	@Override
	public short getId() {
		return 207;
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

	public NumberColumnsSpannedProperty(RenderingContext rc) {
		super(rc);
	}

}
