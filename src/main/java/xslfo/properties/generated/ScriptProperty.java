/*
 * Names the "script" property under id 74. It declares no initialise or getDefault, so it sets no
 * default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class ScriptProperty extends Property
{

  public static String getPropertyName()
  {
    return "script";
  }


  public short getId()
  {
    return 74;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public ScriptProperty(RenderingContext rc)
  {
    super(rc);
  }

}
