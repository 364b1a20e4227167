/*
 * Names the "stress" property under id 23. It declares no initialise or getDefault, so it sets no
 * default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class StressProperty extends Property
{

  public static String getPropertyName()
  {
    return "stress";
  }


  public short getId()
  {
    return 23;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public StressProperty(RenderingContext rc)
  {
    super(rc);
  }

}
