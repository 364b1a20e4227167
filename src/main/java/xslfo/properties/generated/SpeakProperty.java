/*
 * Names the "speak" property under id 18. It declares no initialise or getDefault, so it sets no
 * default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpeakProperty extends Property
{

  public static String getPropertyName()
  {
    return "speak";
  }


  public short getId()
  {
    return 18;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpeakProperty(RenderingContext rc)
  {
    super(rc);
  }

}
