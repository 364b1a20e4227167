/*
 * Defines "scaling-method" under id 107 with the default "auto". initialise passes getDefault(rc)
 * to setSpecified, and getName returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ScalingMethodProperty extends Property
{

  public static String getPropertyName()
  {
    return "scaling-method";
  }


  public short getId()
  {
    return 107;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "auto";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public ScalingMethodProperty(RenderingContext rc)
  {
    super(rc);
  }

}
