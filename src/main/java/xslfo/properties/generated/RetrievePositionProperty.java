/*
 * Defines "retrieve-position" under id 170 with the default "first-starting-within-page".
 * initialise calls getDefault(rc) and passes the result to setSpecified, and getName returns
 * getPropertyName's string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RetrievePositionProperty extends Property
{

  public static String getPropertyName()
  {
    return "retrieve-position";
  }


  public short getId()
  {
    return 170;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "first-starting-within-page";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RetrievePositionProperty(RenderingContext rc)
  {
    super(rc);
  }

}
