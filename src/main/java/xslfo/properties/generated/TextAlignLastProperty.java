/*
 * Describes text-align-last with a fixed id and name, and sets its starting value to "relative"
 * through setSpecified in initialise.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TextAlignLastProperty extends Property
{
	public static String getPropertyName() {
		return "text-align-last";
	}

	@Override
	public short getId() {
		return 117;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "relative");
	}

	/**
	 * Ignores rc; this returns the same literal that initialise uses, so keep the two in step.
	 */
	public static String getDefault(RenderingContext rc) {
		return "relative";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TextAlignLastProperty(RenderingContext rc) {
		super(rc);
	}

}
