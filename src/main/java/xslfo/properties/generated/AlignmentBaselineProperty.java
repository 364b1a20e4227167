/*
 * The alignment-baseline property, id 92, whose default auto is set when the property is
 * initialised.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class AlignmentBaselineProperty extends Property
{
	public static String getPropertyName() {
		return "alignment-baseline";
	}

	@Override
	public short getId() {
		return 92;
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

	public AlignmentBaselineProperty(RenderingContext rc) {
		super(rc);
	}

}
