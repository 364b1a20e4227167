/*
 * Defines "start-indent" under id 86 on the LengthPercentageInherit base. initialise stores
 * getDefault's "0pt" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class StartIndentProperty extends LengthPercentageInherit
{

  public static String getPropertyName()
  {
    return "start-indent";
  }


  public short getId()
  {
    return 86;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "0pt";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public StartIndentProperty(RenderingContext rc)
  {
    // Passes 0 as the second argument to the base constructor, the same value RightProperty
    // passes.
    super(rc, 0);
  }

}
