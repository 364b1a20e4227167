/*
 * Describes the dominant-baseline property. initialise stores auto from getDefault as the
 * specified value, and getName delegates to the static getPropertyName so instance and static
 * lookups return the same string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class DominantBaselineProperty extends Property
{
	public static String getPropertyName() {
		return "dominant-baseline";
	}

	@Override
	public short getId() {
		return 95;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public DominantBaselineProperty(RenderingContext rc) {
		super(rc);
	}

}
