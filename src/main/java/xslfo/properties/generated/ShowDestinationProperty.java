/*
 * Names the "show-destination" property under id 162. It has no initialise or getDefault here, so
 * this class supplies no default value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ShowDestinationProperty extends Property
{

  public static String getPropertyName()
  {
    return "show-destination";
  }


  public short getId()
  {
    return 162;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public ShowDestinationProperty(RenderingContext rc)
  {
    super(rc);
  }

}
