/*
 * Names the "src" property under id 228. It declares no initialise or getDefault, so this class
 * sets no default.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SrcProperty extends Property
{

  public static String getPropertyName()
  {
    return "src";
  }


  public short getId()
  {
    return 228;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SrcProperty(RenderingContext rc)
  {
    super(rc);
  }

}
