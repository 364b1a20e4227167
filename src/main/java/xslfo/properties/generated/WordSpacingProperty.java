/*
 * Describes word-spacing as a NormalLengthSpaceInherit, with a fixed id and name, and initialise
 * sets its starting value to "normal".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.NormalLengthSpaceInherit;
import xslfo.renderer.RenderingContext;

public class WordSpacingProperty extends NormalLengthSpaceInherit
{
	public static String getPropertyName() {
		return "word-spacing";
	}

	@Override
	public short getId() {
		return 130;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "normal");
	}

	/**
	 * Ignores rc and returns the same literal that initialise gives setSpecified, so change both
	 * at once.
	 */
	public static String getDefault(RenderingContext rc) {
		return "normal";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public WordSpacingProperty(RenderingContext rc) {
		super(rc);
	}

}
