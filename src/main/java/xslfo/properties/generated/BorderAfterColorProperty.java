/*
 * Defines "border-after-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation are inherited through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderAfterColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-after-color";
	}

	@Override
	public short getId() {
		return 35;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderAfterColorProperty(RenderingContext rc) {
		super(rc);
	}

}
