/*
 * Defines "suppress-at-line-break" under id 123 with the default "auto". initialise passes
 * getDefault(rc) to setSpecified, and getName mirrors getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SuppressAtLineBreakProperty extends Property
{

  public static String getPropertyName()
  {
    return "suppress-at-line-break";
  }


  public short getId()
  {
    return 123;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "auto";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SuppressAtLineBreakProperty(RenderingContext rc)
  {
    super(rc);
  }

}
