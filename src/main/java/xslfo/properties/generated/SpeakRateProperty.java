/*
 * Names the "speak-rate" property under id 22. It declares no initialise or getDefault, so it sets
 * no default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpeakRateProperty extends Property
{

  public static String getPropertyName()
  {
    return "speak-rate";
  }


  public short getId()
  {
    return 22;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpeakRateProperty(RenderingContext rc)
  {
    super(rc);
  }

}
