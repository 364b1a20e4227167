/*
 * Describes destination-placement-offset as a Length property. initialise stores 0pt from
 * getDefault as the specified value, so the Length base always receives a length string, and
 * getName reuses the static name.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class DestinationPlacementOffsetProperty extends Length
{
	public static String getPropertyName() {
		return "destination-placement-offset";
	}

	@Override
	public short getId() {
		return 158;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public DestinationPlacementOffsetProperty(RenderingContext rc) {
		super(rc);
	}

}
