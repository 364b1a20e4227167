/*
 * Defines "border-start-precedence" on the Precedence base. It supplies only the name and a fixed
 * id, so its default and initialisation are inherited through Precedence.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Precedence;
import xslfo.renderer.RenderingContext;

public class BorderStartPrecedenceProperty extends Precedence
{
	public static String getPropertyName() {
		return "border-start-precedence";
	}

	@Override
	public short getId() {
		return 200;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderStartPrecedenceProperty(RenderingContext rc) {
		super(rc);
	}

}
