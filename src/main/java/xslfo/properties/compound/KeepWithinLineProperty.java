/*
 * Names the within-line component of a keep property; both name methods return the same string.
 */
package xslfo.properties.compound;

import xslfo.renderer.RenderingContext;

public class KeepWithinLineProperty extends KeepWithinXXProperty
{
  public KeepWithinLineProperty(RenderingContext rc)
  {
    super(rc);
  }
  public static String getPropertyName()
  {
    return "within-line";

  }

  public String getName()
  {
    return getPropertyName();
  }

}
