/*
 * Defines "border-right-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation are inherited through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderRightColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-right-color";
	}

	@Override
	public short getId() {
		return 53;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderRightColorProperty(RenderingContext rc) {
		super(rc);
	}

}
