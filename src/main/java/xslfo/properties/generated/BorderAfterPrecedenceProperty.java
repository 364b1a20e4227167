/*
 * Defines "border-after-precedence" on the Precedence base. It supplies only the name and a fixed
 * id, so its default and initialisation are inherited through Precedence.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Precedence;
import xslfo.renderer.RenderingContext;

public class BorderAfterPrecedenceProperty extends Precedence
{
	public static String getPropertyName() {
		return "border-after-precedence";
	}

	@Override
	public short getId() {
		return 195;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderAfterPrecedenceProperty(RenderingContext rc) {
		super(rc);
	}

}
