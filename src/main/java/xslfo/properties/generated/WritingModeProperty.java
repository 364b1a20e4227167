/*
 * Describes writing-mode with a fixed id and name, and sets its starting value to "lr-tb" when
 * initialise runs.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class WritingModeProperty extends Property
{
	public static String getPropertyName() {
		return "writing-mode";
	}

	@Override
	public short getId() {
		return 219;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "lr-tb");
	}

	/**
	 * Ignores rc and returns the literal initialise passes, so the two must be edited together.
	 */
	public static String getDefault(RenderingContext rc) {
		return "lr-tb";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WritingModeProperty(RenderingContext rc) {
		super(rc);
	}

}
