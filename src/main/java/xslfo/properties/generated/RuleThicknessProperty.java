/*
 * Defines "rule-thickness" under id 153 on the Length base. initialise passes the text "1.0pt"
 * from getDefault to setSpecified.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class RuleThicknessProperty extends Length
{

  public static String getPropertyName()
  {
    return "rule-thickness";
  }


  public short getId()
  {
    return 153;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  /**
   * The default is a string rather than a number, so it arrives at setSpecified as text.
   */
  public static String getDefault(RenderingContext rc)
  {
    return "1.0pt";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public RuleThicknessProperty(RenderingContext rc)
  {
    super(rc);
  }

}
