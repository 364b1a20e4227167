/*
 * Gives target-stylesheet a fixed id and a name. It overrides no initialise and defines no
 * getDefault, so it sets no starting value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TargetStylesheetProperty extends Property
{
	public static String getPropertyName() {
		return "target-stylesheet";
	}

	@Override
	public short getId() {
		return 167;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TargetStylesheetProperty(RenderingContext rc) {
		super(rc);
	}

}
