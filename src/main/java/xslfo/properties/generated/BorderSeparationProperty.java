/*
 * Defines "border-separation" on a compound base. initialise passes the single value "0pt" to
 * setSpecified, so the compound base handles that one length just as it would a single specified
 * length.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.BorderSeparationCompoundProperty;
import xslfo.renderer.RenderingContext;

public class BorderSeparationProperty extends BorderSeparationCompoundProperty
{
	public static String getPropertyName() {
		return "border-separation";
	}

	@Override
	public short getId() {
		return 199;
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

	public BorderSeparationProperty(RenderingContext rc) {
		super(rc);
	}

}
