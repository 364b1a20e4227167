/*
 * Defines "rule-style" under id 152 with the default "solid". initialise routes getDefault(rc)
 * into setSpecified, and getName mirrors getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class RuleStyleProperty extends Property
{

  public static String getPropertyName()
  {
    return "rule-style";
  }


  public short getId()
  {
    return 152;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "solid";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RuleStyleProperty(RenderingContext rc)
  {
    super(rc);
  }

}
