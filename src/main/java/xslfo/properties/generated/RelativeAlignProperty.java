/*
 * Declares relative-align with id 96, extending Property directly; initialise sets the specified
 * value to the default text before.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RelativeAlignProperty extends Property
{
	public static String getPropertyName() {
		return "relative-align";
	}

	@Override
	public short getId() {
		return 96;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// Routes through getDefault so the default text appears in only one place.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "before";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RelativeAlignProperty(RenderingContext rc) {
		super(rc);
	}

}
