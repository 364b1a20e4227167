/*
 * Defines the "right" property under id 5 on the LengthPercentageAutoInherit base. initialise
 * stores getDefault's "auto" through setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class RightProperty extends LengthPercentageAutoInherit
{

  public static String getPropertyName()
  {
    return "right";
  }


  public short getId()
  {
    return 5;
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


  public RightProperty(RenderingContext rc)
  {
    // Passes 0 as the second argument to the base constructor, the same value StartIndentProperty
    // passes.
    super(rc, 0);
  }

}
