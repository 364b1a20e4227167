/*
 * Declares the ref-index-key property with id 223, supplying just its name and id and no default
 * value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RefIndexKeyProperty extends Property
{
	public static String getPropertyName() {
		return "ref-index-key";
	}

	@Override
	public short getId() {
		return 223;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public RefIndexKeyProperty(RenderingContext rc) {
		super(rc);
	}

}
