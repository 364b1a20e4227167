/*
 * Declares the property named provisional-label-separation with id 224; initialise hands the
 * default text 6.0pt to setSpecified, so a freshly initialised property starts from that value.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class ProvisionalLabelSeparationProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "provisional-label-separation";
	}

	@Override
	public short getId() {
		return 224;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	/**
	 * Static so the default can be read without an instance; initialise calls it, keeping both in
	 * step.
	 */
	public static String getDefault(RenderingContext rc) {
		return "6.0pt";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ProvisionalLabelSeparationProperty(RenderingContext rc) {
		super(rc, 0);
	}

}
