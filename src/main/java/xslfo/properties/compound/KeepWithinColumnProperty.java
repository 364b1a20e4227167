/*
 * Names the within-column component of a keep property; the static method and getName return the
 * same string.
 */
package xslfo.properties.compound;

import xslfo.renderer.RenderingContext;

public class  KeepWithinColumnProperty  extends  KeepWithinXXProperty
{

  public KeepWithinColumnProperty(RenderingContext rc)
  {
    super(rc);
  }

  public static String getPropertyName()
  {
    return "within-column";
  }

  public String getName()
  {
    return getPropertyName();
  }
}
