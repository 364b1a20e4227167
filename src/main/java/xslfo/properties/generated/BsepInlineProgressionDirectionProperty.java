/*
 * Defines "bsep-inline-progression-direction" on the Length base. initialise sends "0pt" through
 * setSpecified, so the default is parsed as an ordinary length, and any change to how the base
 * reads lengths also changes it.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class BsepInlineProgressionDirectionProperty extends Length
{
	public static String getPropertyName() {
		return "bsep-inline-progression-direction";
	}

	@Override
	public short getId() {
		return 287;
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

	public BsepInlineProgressionDirectionProperty(RenderingContext rc) {
		super(rc);
	}

}
