/*
 * Names the "starting-state" property under id 163. It has no initialise or getDefault here, so
 * this class supplies no default value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class StartingStateProperty extends Property
{

  public static String getPropertyName()
  {
    return "starting-state";
  }


  public short getId()
  {
    return 163;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public StartingStateProperty(RenderingContext rc)
  {
    super(rc);
  }

}
