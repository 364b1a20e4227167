/*
 * Defines "border-left-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation come through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderLeftColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-left-color";
	}

	@Override
	public short getId() {
		return 50;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderLeftColorProperty(RenderingContext rc) {
		super(rc);
	}

}
