/*
 * Defines "border-end-precedence" on the Precedence base. It supplies only the name and a fixed
 * id, so its default and initialisation are inherited through Precedence.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Precedence;
import xslfo.renderer.RenderingContext;

public class BorderEndPrecedenceProperty extends Precedence
{
	public static String getPropertyName() {
		return "border-end-precedence";
	}

	@Override
	public short getId() {
		return 198;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderEndPrecedenceProperty(RenderingContext rc) {
		super(rc);
	}

}
