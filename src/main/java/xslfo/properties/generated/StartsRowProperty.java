/*
 * Defines "starts-row" under id 208 on the BoolProperty base. initialise hands setSpecified the
 * string "false" from getDefault, not a Java boolean.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class StartsRowProperty extends BoolProperty
{

  public static String getPropertyName()
  {
    return "starts-row";
  }


  public short getId()
  {
    return 208;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "false";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public StartsRowProperty(RenderingContext rc)
  {
    super(rc);
  }

}
