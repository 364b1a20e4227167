/*
 * Defines "retrieve-class-name" under id 169. initialise forwards getDefault(rc) to setSpecified
 * in the same way as the neighbouring property classes.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RetrieveClassNameProperty extends Property
{

  public static String getPropertyName()
  {
    return "retrieve-class-name";
  }


  public short getId()
  {
    return 169;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * Returns null, so initialise passes null to setSpecified, and Property's handling of null
   * decides the starting state.
   */
  public static String getDefault(RenderingContext rc)
  {
    return null;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RetrieveClassNameProperty(RenderingContext rc)
  {
    super(rc);
  }

}
