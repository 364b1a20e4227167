/*
 * Defines "source-document" under id 1 with the default "none". initialise passes getDefault(rc)
 * to setSpecified, and getName returns the same string as getPropertyName.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SourceDocumentProperty extends Property
{

  public static String getPropertyName()
  {
    return "source-document";
  }


  public short getId()
  {
    return 1;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "none";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SourceDocumentProperty(RenderingContext rc)
  {
    super(rc);
  }

}
