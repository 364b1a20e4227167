/*
 * Defines "table-layout" under id 210 with the default "auto". initialise passes getDefault(rc) to
 * setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class TableLayoutProperty extends Property
{

  public static String getPropertyName()
  {
    return "table-layout";
  }


  public short getId()
  {
    return 210;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "auto";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public TableLayoutProperty(RenderingContext rc)
  {
    super(rc);
  }

}
