/*
 * Describes white-space-collapse as a BoolProperty, with a fixed id and name, and initialise sets
 * its starting value to "true".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class WhiteSpaceCollapseProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "white-space-collapse";
	}

	@Override
	public short getId() {
		return 119;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "true");
	}

	/**
	 * Ignores rc and returns the same literal that initialise uses; the two must stay in step.
	 */
	public static String getDefault(RenderingContext rc) {
		return "true";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WhiteSpaceCollapseProperty(RenderingContext rc) {
		super(rc);
	}

}
