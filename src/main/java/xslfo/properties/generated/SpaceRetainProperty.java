/*
 * Defines "space-retain" under id 256 on the BoolProperty base. initialise stores getDefault's
 * "discard" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class SpaceRetainProperty extends BoolProperty
{

  public static String getPropertyName()
  {
    return "space-retain";
  }


  public short getId()
  {
    return 256;
  }


  /**
   * Overrides BoolProperty's getBooleanTrue to return "retain", a different string from the
   * "discard" default below.
   */
  protected String getBooleanTrue()
  {
    return "retain";
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "discard";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceRetainProperty(RenderingContext rc)
  {
    super(rc);
  }

}
