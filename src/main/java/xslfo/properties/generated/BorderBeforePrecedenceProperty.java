/*
 * Defines "border-before-precedence" on the Precedence base. It supplies only the name and a fixed
 * id, so its default and initialisation are inherited through Precedence.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Precedence;
import xslfo.renderer.RenderingContext;

public class BorderBeforePrecedenceProperty extends Precedence
{
	public static String getPropertyName() {
		return "border-before-precedence";
	}

	@Override
	public short getId() {
		return 196;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderBeforePrecedenceProperty(RenderingContext rc) {
		super(rc);
	}

}
