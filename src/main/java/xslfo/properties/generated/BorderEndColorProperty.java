/*
 * Defines "border-end-color" on the BorderColor base. It supplies only the name and a fixed id, so
 * its default and initialisation come through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderEndColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-end-color";
	}

	@Override
	public short getId() {
		return 41;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderEndColorProperty(RenderingContext rc) {
		super(rc);
	}

}
