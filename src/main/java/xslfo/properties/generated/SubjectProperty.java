/*
 * Defines the "subject" property under id 262. initialise passes getDefault's fixed string literal
 * to setSpecified, and getName returns "subject" through getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SubjectProperty extends Property
{

  public static String getPropertyName()
  {
    return "subject";
  }


  public short getId()
  {
    return 262;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SubjectProperty(RenderingContext rc)
  {
    super(rc);
  }

}
