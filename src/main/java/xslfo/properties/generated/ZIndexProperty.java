/*
 * Describes z-index as an IntegerInherit, with a fixed id and name, and initialise sets its
 * starting value to "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class ZIndexProperty extends IntegerInherit
{
	public static String getPropertyName() {
		return "z-index";
	}

	@Override
	public short getId() {
		return 230;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, "auto");
	}

	/**
	 * Ignores rc; this returns the same literal that initialise uses, so keep both in step.
	 */
	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ZIndexProperty(RenderingContext rc) {
		super(rc);
	}

}
