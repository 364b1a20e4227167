/*
 * Describes grouping-size with id 176. getDefault returns null, so initialise hands null to
 * setSpecified, and that call alone decides how the initial value is set.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class GroupingSizeProperty extends Property
{
	
	static public String getPropertyName() {
		return "grouping-size";
	}

	public short getId() { return 176; }
	
	public void initialise (RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));

		
	}
	
	
	static public String getDefault (RenderingContext rc)
	{
		return null;
		
	}	

	public String getName() { return getPropertyName(); }

	public GroupingSizeProperty(RenderingContext rc){
		super(rc);
		
	}

}
