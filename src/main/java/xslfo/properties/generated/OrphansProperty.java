/*
 * Describes orphans as an IntegerInherit property. initialise stores the string 2 from getDefault
 * as the specified value, and the IntegerInherit base handles the conversion to a number.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class OrphansProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "orphans";
	}

	@Override
	public short getId() {
		return 142;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "2";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public OrphansProperty(RenderingContext rc) {
		super(rc);
	}

}
