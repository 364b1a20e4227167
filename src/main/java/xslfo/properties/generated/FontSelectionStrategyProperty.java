/*
 * Describes font-selection-strategy with id 65. initialise passes the static default keyword
 * "auto" to setSpecified, and getName returns getPropertyName's string so instance and static
 * callers see one name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FontSelectionStrategyProperty extends Property
{

	static public String getPropertyName() {
		return "font-selection-strategy";
	}

	public short getId() { return 65; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "auto";
	}
	

	public String getName() { return getPropertyName(); }

	public FontSelectionStrategyProperty(RenderingContext rc){
		super(rc);
		
	}

}
