/*
 * Defines the "scaling" property under id 106 with the default "uniform". initialise passes
 * getDefault(rc) to setSpecified, and getName mirrors getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ScalingProperty extends Property
{

  public static String getPropertyName()
  {
    return "scaling";
  }


  public short getId()
  {
    return 106;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "uniform";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public ScalingProperty(RenderingContext rc)
  {
    super(rc);
  }

}
