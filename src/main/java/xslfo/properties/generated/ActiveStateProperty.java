/*
 * The active-state property, id 154; it has no initialise override here, so it sets no default of
 * its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ActiveStateProperty extends Property
{
	public static String getPropertyName() {
		return "active-state";
	}

	@Override
	public short getId() {
		return 154;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public ActiveStateProperty(RenderingContext rc) {
		super(rc);
	}

}
