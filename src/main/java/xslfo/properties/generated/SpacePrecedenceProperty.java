/*
 * Defines "space-precedence" under id 257 on the Precedence base. initialise passes getDefault's
 * value to setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Precedence;
import xslfo.renderer.RenderingContext;

public class SpacePrecedenceProperty extends Precedence
{

  public static String getPropertyName()
  {
    return "space-precedence";
  }


  public short getId()
  {
    return 257;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * The default is the string "0", not an int, so it reaches setSpecified as text.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "0";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpacePrecedenceProperty(RenderingContext rc)
  {
    super(rc);
  }

}
