/*
 * Names the "speak-punctuation" property under id 21. It has no initialise or getDefault here, so
 * this class supplies no default value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpeakPunctuationProperty extends Property
{

  public static String getPropertyName()
  {
    return "speak-punctuation";
  }


  public short getId()
  {
    return 21;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpeakPunctuationProperty(RenderingContext rc)
  {
    super(rc);
  }

}
