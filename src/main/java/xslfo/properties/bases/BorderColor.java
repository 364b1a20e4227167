package xslfo.properties.bases;

import xslfo.color.FOColour;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A border color: without a value of its own it is the value of the
 * color property.
 */
public abstract class BorderColor extends Property
{
	public BorderColor(RenderingContext rc) {
		super(rc);
		_type = 22; // color
	}

	@Override
	public FOColour getColor(ObjectWithAttributes container) {
		if (getSpecified() == null) {
			return container.get((short) 131).getColor(container);
		}
		return super.getColor(container);
	}
}
