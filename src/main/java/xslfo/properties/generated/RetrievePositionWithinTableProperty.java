/*
 * Defines "retrieve-position-within-table" under id 172 with the default
 * "first-starting-within-table". initialise passes that keyword to setSpecified, and getName
 * returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RetrievePositionWithinTableProperty extends Property
{

  public static String getPropertyName()
  {
    return "retrieve-position-within-table";
  }


  public short getId()
  {
    return 172;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * rc is ignored, so the default is always this fixed keyword.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "first-starting-within-table";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RetrievePositionWithinTableProperty(RenderingContext rc)
  {
    super(rc);
  }

}
