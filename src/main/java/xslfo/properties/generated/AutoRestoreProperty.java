/*
 * Defines the "auto-restore" property on the BoolProperty base. initialise passes the string
 * "false" to setSpecified, so the default is parsed by the same setSpecified path as any other
 * specified string.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class AutoRestoreProperty extends BoolProperty
{
	public static String getPropertyName() {
		return "auto-restore";
	}

	@Override
	public short getId() {
		return 155;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "false";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public AutoRestoreProperty(RenderingContext rc) {
		super(rc);
	}

}
