/*
 * Defines "border-before-color" on the BorderColor base. It supplies only the name and a fixed id,
 * so its default and initialisation are inherited through BorderColor.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BorderColor;
import xslfo.renderer.RenderingContext;

public class BorderBeforeColorProperty extends BorderColor
{
	public static String getPropertyName() {
		return "border-before-color";
	}

	@Override
	public short getId() {
		return 32;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderBeforeColorProperty(RenderingContext rc) {
		super(rc);
	}

}
