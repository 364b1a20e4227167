/*
 * Names the "switch-to" property under id 164. It declares no initialise or getDefault, so it sets
 * no default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SwitchToProperty extends Property
{

  public static String getPropertyName()
  {
    return "switch-to";
  }


  public short getId()
  {
    return 164;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SwitchToProperty(RenderingContext rc)
  {
    super(rc);
  }

}
