/*
 * Names the "speak-numeral" property under id 20. It has no initialise or getDefault here, so this
 * class supplies no default value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpeakNumeralProperty extends Property
{

  public static String getPropertyName()
  {
    return "speak-numeral";
  }


  public short getId()
  {
    return 20;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpeakNumeralProperty(RenderingContext rc)
  {
    super(rc);
  }

}
