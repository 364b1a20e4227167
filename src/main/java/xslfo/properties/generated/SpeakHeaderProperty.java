/*
 * Names the "speak-header" property under id 19. It has no initialise or getDefault here, so this
 * class supplies no default value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpeakHeaderProperty extends Property
{

  public static String getPropertyName()
  {
    return "speak-header";
  }


  public short getId()
  {
    return 19;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpeakHeaderProperty(RenderingContext rc)
  {
    super(rc);
  }

}
