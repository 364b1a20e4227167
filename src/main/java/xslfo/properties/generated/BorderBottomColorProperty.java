/*
 * Defines "border-bottom-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation are inherited through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderBottomColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-bottom-color";
	}

	@Override
	public short getId() {
		return 47;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderBottomColorProperty(RenderingContext rc) {
		super(rc);
	}

}
