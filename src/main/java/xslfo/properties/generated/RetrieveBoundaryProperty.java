/*
 * Defines the "retrieve-boundary" property under id 171. initialise passes getDefault's
 * "page-sequence" to setSpecified, and getName reuses the static name so instance and class
 * lookups agree.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RetrieveBoundaryProperty extends Property
{

  public static String getPropertyName()
  {
    return "retrieve-boundary";
  }


  public short getId()
  {
    return 171;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * rc is ignored, so the default is the same in every context.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "page-sequence";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RetrieveBoundaryProperty(RenderingContext rc)
  {
    super(rc);
  }

}
