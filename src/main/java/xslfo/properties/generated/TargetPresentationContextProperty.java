/*
 * Gives the target-presentation-context property a fixed id and a name. It overrides neither
 * initialise nor getDefault, so it sets no starting value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TargetPresentationContextProperty extends Property
{
	public static String getPropertyName() {
		return "target-presentation-context";
	}

	@Override
	public short getId() {
		return 165;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public TargetPresentationContextProperty(RenderingContext rc) {
		super(rc);
	}

}
