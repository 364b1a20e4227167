/*
 * Names the "rendering-intent" property and gives it id 133. It declares no initialise or
 * getDefault, so it supplies no default value of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RenderingIntentProperty extends Property
{

  public static String getPropertyName()
  {
    return "rendering-intent";
  }


  public short getId()
  {
    return 133;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RenderingIntentProperty(RenderingContext rc)
  {
    super(rc);
  }

}
