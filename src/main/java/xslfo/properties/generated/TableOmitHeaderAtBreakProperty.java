/*
 * Describes table-omit-header-at-break as a BoolProperty, with a fixed id and name, and sets its
 * starting value to "false" when initialise runs.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class TableOmitHeaderAtBreakProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "table-omit-header-at-break";
	}

	@Override
	public short getId() {
		return 212;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "false");
	}

	/**
	 * Does not read rc; this literal has to match the one given to setSpecified in initialise.
	 */
	public static String getDefault(RenderingContext rc) {
		return "false";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TableOmitHeaderAtBreakProperty(RenderingContext rc) {
		super(rc);
	}

}
