/*
 * The absolute-position property, id 3, whose default auto is set when the property is
 * initialised.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class AbsolutePositionProperty extends Property
{
	public static String getPropertyName() {
		return "absolute-position";
	}

	@Override
	public short getId() {
		return 3;
	}

	@Override
	public void initialise(RenderingContext rc) {
		// The default goes through setSpecified, the same parsing a value given in the document
		// gets.
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public AbsolutePositionProperty(RenderingContext rc) {
		super(rc);
	}

}
