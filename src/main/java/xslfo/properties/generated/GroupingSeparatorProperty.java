/*
 * Describes grouping-separator with id 175. getDefault returns null, so initialise hands null to
 * setSpecified, and whatever that call does with it decides the initial value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class GroupingSeparatorProperty extends Property
{
	
	static public String getPropertyName() {
		return "grouping-separator";
	}

	public short getId() { return 175; }
	
	public void initialise (RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));

		
	}
	
	static public String getDefault (RenderingContext rc)
	{
		return null;
		
	}	

	public String getName() { return getPropertyName(); }

	public GroupingSeparatorProperty(RenderingContext rc){
		super(rc);
		
	}

}
