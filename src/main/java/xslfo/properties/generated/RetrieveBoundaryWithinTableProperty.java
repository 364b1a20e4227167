/*
 * Defines "retrieve-boundary-within-table" under id 173 with the default "table". initialise hands
 * getDefault(rc) to setSpecified, so the initial value matches what a static getDefault call
 * reports.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RetrieveBoundaryWithinTableProperty extends Property
{

  public static String getPropertyName()
  {
    return "retrieve-boundary-within-table";
  }


  public short getId()
  {
    return 173;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * rc is unused, and the keyword is fixed.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "table";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RetrieveBoundaryWithinTableProperty(RenderingContext rc)
  {
    super(rc);
  }

}
