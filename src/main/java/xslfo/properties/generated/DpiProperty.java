/*
 * Describes the dpi property as an IntegerInherit with id 268. initialise passes the static
 * default string "300" to setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public class DpiProperty extends IntegerInherit
{
	
	static public String getPropertyName() {
		return "dpi";
	}

	public short getId() { return 268; }

	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}

	
	static public String getDefault(RenderingContext rc) {
			return "300";
	}
	

	public String getName() { return getPropertyName(); }

	public DpiProperty(RenderingContext rc){
		super(rc);
		
	}

}
