/*
 * Defines the "relative-position" property under id 90. initialise stores the "static" value from
 * getDefault through setSpecified, and getName returns the same string as the static
 * getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RelativePositionProperty extends Property
{

  public static String getPropertyName()
  {
    return "relative-position";
  }


  public short getId()
  {
    return 90;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * rc is never read, so every rendering context gets the same default.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "static";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RelativePositionProperty(RenderingContext rc)
  {
    super(rc);
  }

}
