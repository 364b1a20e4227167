/*
 * Defines "border-start-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation are inherited through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderStartColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-start-color";
	}

	@Override
	public short getId() {
		return 38;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderStartColorProperty(RenderingContext rc) {
		super(rc);
	}

}
