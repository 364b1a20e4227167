/*
 * Gives target-processing-context a fixed id and a name. It has no initialise override and no
 * getDefault, so it supplies no starting value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TargetProcessingContextProperty extends Property
{
	public static String getPropertyName() {
		return "target-processing-context";
	}

	@Override
	public short getId() {
		return 166;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TargetProcessingContextProperty(RenderingContext rc) {
		super(rc);
	}

}
