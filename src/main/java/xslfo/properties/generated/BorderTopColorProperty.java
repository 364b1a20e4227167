/*
 * Defines "border-top-color" on the BorderColor base. It supplies only the name and a fixed id, so
 * its default and initialisation come through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderTopColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-top-color";
	}

	@Override
	public short getId() {
		return 44;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderTopColorProperty(RenderingContext rc) {
		super(rc);
	}

}
