package xslfo.properties.generated;

import xslfo.color.FOColour;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class BorderAfterColorProperty extends Property
{
	public static String getPropertyName() {
		return "border-after-color";
	}

	@Override
	public short getId() {
		return 35;
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BorderAfterColorProperty(RenderingContext rc) {
		super(rc);
		_type = 22; // color
	}

	/**
	 * Without a value of its own the border color is the value of the
	 * color property.
	 */
	@Override
	public FOColour getColor(ObjectWithAttributes container) {
		if (getSpecified() == null) {
			return container.get((short) 131).getColor(container);
		}
		return super.getColor(container);
	}

}
