/*
 * Names the "richness" property under id 17. It has no initialise or getDefault here, so it
 * supplies no default itself.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RichnessProperty extends Property
{

  public static String getPropertyName()
  {
    return "richness";
  }


  public short getId()
  {
    return 17;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RichnessProperty(RenderingContext rc)
  {
    super(rc);
  }

}
