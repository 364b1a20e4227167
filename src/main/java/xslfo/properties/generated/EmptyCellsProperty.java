/*
 * Describes the empty-cells property with id 204. initialise passes the static default "show" to
 * setSpecified, and getName reuses getPropertyName so instance and static lookups give the same
 * name.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class EmptyCellsProperty extends Property
{
	
	static public String getPropertyName() {
		return "empty-cells";
	}

	public short getId() { return 204; }

	public void initialise (RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
		
	}
	
	
	static public String getDefault (RenderingContext rc)
	{
		return "show";
		
	}

	public String getName() { return getPropertyName(); }

	public EmptyCellsProperty(RenderingContext rc){
		super(rc);
		
	}

}
