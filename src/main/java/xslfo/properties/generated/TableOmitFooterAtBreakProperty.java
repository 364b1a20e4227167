/*
 * Describes the table-omit-footer-at-break property as a BoolProperty, with a fixed id and name,
 * and sets its starting value to "false" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class TableOmitFooterAtBreakProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "table-omit-footer-at-break";
	}

	@Override
	public short getId() {
		return 211;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "false");
	}

	/**
	 * Ignores rc and returns the same literal that initialise passes, so the two must be changed
	 * together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "false";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TableOmitFooterAtBreakProperty(RenderingContext rc) {
		super(rc);
	}

}
