/*
 * Defines "space-maximum" under id 254 on the LengthPercentage base. initialise stores
 * getDefault's "0pt" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentage;
import xslfo.renderer.RenderingContext;

public class SpaceMaximumProperty extends LengthPercentage
{

  public static String getPropertyName()
  {
    return "space-maximum";
  }


  public short getId()
  {
    return 254;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * rc is never read, so the default stays "0pt" in every context.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "0pt";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceMaximumProperty(RenderingContext rc)
  {
    super(rc);
  }

}
