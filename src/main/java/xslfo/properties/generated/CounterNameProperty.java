/*
 * Describes the counter-name property with a fixed id. It overrides neither initialise nor the
 * default, so it relies only on the inherited Property behaviour.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class CounterNameProperty extends Property
{
	public static String getPropertyName() {
		return "counter-name";
	}

	@Override
	public short getId() {
		return 271;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public CounterNameProperty(RenderingContext rc) {
		super(rc);
	}

}
