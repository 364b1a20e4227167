/*
 * Defines the "span" property under id 147 with the default "none". initialise passes
 * getDefault(rc) to setSpecified, and getName returns the static getPropertyName string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SpanProperty extends Property
{

  public static String getPropertyName()
  {
    return "span";
  }


  public short getId()
  {
    return 147;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "none";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpanProperty(RenderingContext rc)
  {
    super(rc);
  }

}
