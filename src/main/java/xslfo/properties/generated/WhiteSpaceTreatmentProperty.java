/*
 * Describes white-space-treatment with a fixed id and name, and initialise sets its starting value
 * to "ignore-if-surrounding-linefeed" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class WhiteSpaceTreatmentProperty extends Property
{
	public static String getPropertyName() {
		return "white-space-treatment";
	}

	@Override
	public short getId() {
		return 115;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "ignore-if-surrounding-linefeed");
	}

	/**
	 * Ignores rc; this string is repeated verbatim from initialise, so a change to one must be
	 * made to both.
	 */
	public static String getDefault(RenderingContext rc) {
		return "ignore-if-surrounding-linefeed";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WhiteSpaceTreatmentProperty(RenderingContext rc) {
		super(rc);
	}

}
