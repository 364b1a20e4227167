/*
 * Defines "bsep-block-progression-direction" on the Length base. initialise sends "0pt" through
 * setSpecified, so the default is parsed as an ordinary length, and any change to how the base
 * reads lengths also changes it.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class BsepBlockProgressionDirectionProperty extends Length
{
	public static String getPropertyName() {
		return "bsep-block-progression-direction";
	}

	@Override
	public short getId() {
		return 286;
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

	public BsepBlockProgressionDirectionProperty(RenderingContext rc) {
		super(rc);
	}

}
