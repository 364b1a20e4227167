/*
 * Defines the "role" property under id 2. initialise stores getDefault's "none" through
 * setSpecified, and getName returns the static name, so both routes give "role".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RoleProperty extends Property
{

  public static String getPropertyName()
  {
    return "role";
  }


  public short getId()
  {
    return 2;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "none";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RoleProperty(RenderingContext rc)
  {
    super(rc);
  }

}
